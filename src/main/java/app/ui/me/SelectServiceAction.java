/*
 * No-argument callback bound to one index. When run, it asks the certificate view model to select
 * the service whose id sits at that index in the holder's items.
 */
package app.ui.me;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectServiceAction extends Lambda implements Function0 {
    public final CertificatesOwner $owner;
    public final int $index;

    public SelectServiceAction(CertificatesOwner certificatesOwner, int index) {
        super(0);
        this.$owner = certificatesOwner;
        this.$index = index;
    }

    @Override
    public Object invoke() {
        // The index is applied to items only at call time, so it must still be in range then, or
        // the array access throws.
        this.$owner.fragment.getCertificateViewModel().selectService(this.$owner.holder.items[this.$index].getId());
        return Unit.INSTANCE;
    }
}
