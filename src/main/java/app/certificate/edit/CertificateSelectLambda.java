package app.certificate.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertificateSelectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final CertificateEditFragment.SaveHandler owner;

    public CertificateSelectLambda(CertificateEditFragment.SaveHandler $outer) {
        super(0);
        owner = $outer;
    }

    /**
     * For the sheet's delete dialog.
     */
    public CertificateSelectLambda(CertificateEditFragment fragment) {
        this(new CertificateEditFragment.SaveHandler(fragment));
    }

    @Override
    public Unit invoke() {
        // This deletes first and then closes the fragment.
        CertificateEditFragment fragment = owner.this$0;
        int initFlag = CertificateEditFragment.INIT_FLAG;
        // The certificate id is read here, before dismiss() runs.
        fragment.getViewModel().deleteCertificate(owner.this$0.getCertificate().getId());
        owner.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
