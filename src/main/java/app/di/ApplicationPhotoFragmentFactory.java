/*
 * Koin definition that returns a fresh ApplicationPhotoFragment from its no-argument constructor;
 * nothing is resolved from the scope, so no dependency is injected through this path.
 */
package app.di;

import app.ui.application.education.ApplicationPhotoFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class ApplicationPhotoFragmentFactory extends Lambda<ApplicationPhotoFragment> implements Function2<Scope, DefinitionParameters, ApplicationPhotoFragment> {
    public static final ApplicationPhotoFragmentFactory INSTANCE = new ApplicationPhotoFragmentFactory();

    public ApplicationPhotoFragmentFactory() {
        super(2);
    }

    @Override
    public ApplicationPhotoFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The scope and parameters are checked for null even though neither is read.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ApplicationPhotoFragment();
    }
}
