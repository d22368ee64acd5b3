/*
 * Koin definition that creates a new AppViewModel on each call without looking anything up, so the
 * view model gets no dependencies from the scope.
 */
package app.di;

import app.ui.AppViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class AppViewModelFactory extends Lambda<AppViewModel> implements Function2<Scope, DefinitionParameters, AppViewModel> {
    public static final AppViewModelFactory INSTANCE = new AppViewModelFactory();

    public AppViewModelFactory() {
        super(2);
    }

    @Override
    public AppViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Both arguments must be non-null even though neither is used.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new AppViewModel();
    }
}
