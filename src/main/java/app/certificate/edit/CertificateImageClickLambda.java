/*
 * Click callback for the add-certificate holder. Calling it with the clicked view runs the
 * adapter's onAddClick action, if one is set, and returns Unit. The adapter is reached through the
 * holder's getOuter().
 */
package app.certificate.edit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateImageClickLambda extends Lambda implements Function1 {
    public final CertificateAdapter.AddCertificateHolder owner;

    @Override
    public Object invoke(Object obj) {
        View it = (View)obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Function0<Unit> onAddClick = owner.getOuter().onAddClick;
        // When onAddClick is null, the click does nothing.
        if (onAddClick != null) {
            onAddClick.invoke();
        }

        return Unit.INSTANCE;
    }

    public CertificateImageClickLambda(CertificateAdapter.AddCertificateHolder holder) {
        // Arity 1 matches invoke's single view argument.
        super(1);
        owner = holder;
    }
}
