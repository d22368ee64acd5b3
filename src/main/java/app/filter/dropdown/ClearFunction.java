/*
 * A one-argument Kotlin function that clears the view model's active item when invoked with a
 * View. The View is only checked for null and is otherwise ignored.
 */
package app.filter.dropdown;

import app.certificate.edit.CertificatesViewModel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearFunction extends Lambda implements Function1 {
    public final CertificatesViewModel owner;

    public ClearFunction(CertificatesViewModel certificatesViewModel) {
        // Arity 1 matches the single argument Function1 receives.
        super(1);
        this.owner = certificatesViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        owner.activeItem = null;
        return Unit.INSTANCE;
    }
}
