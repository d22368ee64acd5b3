package app.certificate.edit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateItemClickLambda extends Lambda implements Function1 {
    public final CertificateAdapter.CertificateHolder $receiver;

    @Override
    public Object invoke(Object obj) {
        View it = (View)obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Clicks are ignored while e() returns -1, since -1 cannot index certificates.
        if (this.$receiver.getAdapterPosition() != -1) {
            CertificateAdapter.CertificateHolder holder = this.$receiver;
            CertificateAdapter adapter = holder.getOuter();
            Function1 onItemClick = adapter.onItemClick;
            if (onItemClick != null) {
                // e() is read again after the check and used directly as the index into the
                // certificates array.
                int position = holder.getAdapterPosition();
                Unit unit = (Unit)onItemClick.invoke(adapter.certificates[position]);
            }
        }

        return Unit.INSTANCE;
    }

    public CertificateItemClickLambda(CertificateAdapter.CertificateHolder $receiver) {
        super(1);
        this.$receiver = $receiver;
    }
}
