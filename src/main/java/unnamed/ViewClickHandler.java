/*
 * Forwards a click on a certificate row to the adapter's item-click callback, passing the
 * certificate at the holder's current position. The stored value is cast to
 * CertificateAdapter.ExpiringCertificateHolder on each call, and the adapter, callback and
 * certificates array are read from it at that moment, so the callback sees their state at click
 * time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.certificate.edit.CertificateAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a certificate item; passes the clicked item to the adapter's callback.
 */
public final class ViewClickHandler<T> extends Lambda<Unit> implements Function1<View, Unit> {
    public final T value;



    @Override
    public final Unit invoke(View it) {
        // Unit.INSTANCE is returned for each handled kind, as Function1<View, Unit> requires.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // A null view is rejected with an exception here, although the view is otherwise
                // unused.
                Intrinsics.checkNotNullParameter(it, "it");
                // -1 means the holder has no position
                if (((CertificateAdapter.ExpiringCertificateHolder) value).getPosition() != RecyclerView.NO_POSITION) {
                    CertificateAdapter adapter = ((CertificateAdapter.ExpiringCertificateHolder) value).adapter;
                    Function1 callback = adapter.onItemClick;
                    if (callback != null) {
                        // The position is read again rather than reused; for example, position 3
                        // indexes certificates[3], so the array must hold at least four entries.
                        int position = ((CertificateAdapter.ExpiringCertificateHolder) value).getPosition();
                        callback.invoke(adapter.certificates[position]);
                    }
                }
                break;
            // Kind 1 repeats kind 0 step for step.
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                if (((CertificateAdapter.ExpiringCertificateHolder) value).getPosition() != RecyclerView.NO_POSITION) {
                    CertificateAdapter adapter = ((CertificateAdapter.ExpiringCertificateHolder) value).adapter;
                    Function1 callback = adapter.onItemClick;
                    if (callback != null) {
                        int position = ((CertificateAdapter.ExpiringCertificateHolder) value).getPosition();
                        callback.invoke(adapter.certificates[position]);
                    }
                }
                break;
            default:
                throw null;
        }

        return unit;
    }



    public final int kind;



    /**
     * super(1) declares the lambda's arity: one parameter, the clicked view.
     */
    public ViewClickHandler(int kind, T holder) {
        super(1);
        this.kind = kind;
        this.value = holder;
    }

}
