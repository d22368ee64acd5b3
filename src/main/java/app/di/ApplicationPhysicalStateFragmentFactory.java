/*
 * Koin definition that returns a fresh ApplicationPhysicalStateFragment from its no-argument
 * constructor; nothing is resolved from the scope, so no dependency reaches the fragment through
 * this path.
 */
package app.di;

import app.ui.application.education.ApplicationPhysicalStateFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class ApplicationPhysicalStateFragmentFactory extends Lambda<ApplicationPhysicalStateFragment> implements Function2<Scope, DefinitionParameters, ApplicationPhysicalStateFragment> {
    public static final ApplicationPhysicalStateFragmentFactory INSTANCE = new ApplicationPhysicalStateFragmentFactory();

    public ApplicationPhysicalStateFragmentFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public ApplicationPhysicalStateFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The scope and parameters are checked for null even though neither is read.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ApplicationPhysicalStateFragment();
    }
}
