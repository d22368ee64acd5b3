/*
 * Koin definition that returns a fresh MeApplicationFragment from its no-argument constructor,
 * resolving nothing from the scope.
 */
package app.di;

import app.ui.me.MeApplicationFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class MeApplicationFragmentFactory extends Lambda<MeApplicationFragment> implements Function2<Scope, DefinitionParameters, MeApplicationFragment> {
    public static final MeApplicationFragmentFactory INSTANCE = new MeApplicationFragmentFactory();

    public MeApplicationFragmentFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public MeApplicationFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Both arguments must be non-null even though neither is read.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new MeApplicationFragment();
    }
}
