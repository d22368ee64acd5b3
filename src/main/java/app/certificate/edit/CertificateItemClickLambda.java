package app.certificate.edit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateItemClickLambda extends Lambda implements Function1 {
    public final CertificateAdapter.CertificateHolder holder;

    @Override
    public Object invoke(Object obj) {
        View it = (View)obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Clicks are ignored while getAdapterPosition() returns -1, since -1 cannot index certificates.
        if (this.holder.getAdapterPosition() != -1) {
            CertificateAdapter adapter = holder.getOuter();
            Function1 onItemClick = adapter.onItemClick;
            if (onItemClick != null) {
                // getAdapterPosition() is read again after the check and used directly as the index into the
                // certificates array.
                int position = holder.getAdapterPosition();
                onItemClick.invoke(adapter.certificates[position]);
            }
        }

        return Unit.INSTANCE;
    }

    public CertificateItemClickLambda(CertificateAdapter.CertificateHolder holder) {
        super(1);
        this.holder = holder;
    }
}
