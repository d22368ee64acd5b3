/*
 * Zero-argument callback that removes the fragment's current certificate through its view model
 * and then dismisses that fragment. Both constructors end with owner holding a SaveHandler, and
 * invoke reaches the fragment only through owner.fragment.
 */
package app.certificate.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertificateDeleteLambda extends Lambda<Unit> implements Function0<Unit> {
    public final CertificateEditFragment.SaveHandler owner;

    public CertificateDeleteLambda(CertificateEditFragment.SaveHandler handler) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        owner = handler;
    }

    /**
     * For the sheet's delete dialog.
     */
    public CertificateDeleteLambda(CertificateEditFragment fragment) {
        this(new CertificateEditFragment.SaveHandler(fragment));
    }

    @Override
    public Unit invoke() {
        // This deletes first and then closes the fragment.
        CertificateEditFragment fragment = owner.fragment;
        // The certificate id is read here, before dismiss() runs.
        fragment.getViewModel().deleteCertificate(owner.fragment.getCertificate().getId());
        owner.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
