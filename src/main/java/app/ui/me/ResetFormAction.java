/*
 * No-argument callback that resets the form held by $owner's holder when invoked, returning Unit.
 */
package app.ui.me;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetFormAction extends Lambda implements Function0 {
    public final CertificatesOwner $owner;

    public ResetFormAction(CertificatesOwner certificatesOwner) {
        super(0);
        this.$owner = certificatesOwner;
    }

    @Override
    public Object invoke() {
        this.$owner.holder.form.reset();
        return Unit.INSTANCE;
    }
}
