/*
 * Koin factory that builds an ApplicationFragment, feeding it a MeViewModel looked up from the
 * resolving scope each time it runs.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.application.ApplicationFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class ApplicationFragmentFactory extends Lambda<ApplicationFragment> implements Function2<Scope, DefinitionParameters, ApplicationFragment> {
    public static final ApplicationFragmentFactory INSTANCE = new ApplicationFragmentFactory();

    public ApplicationFragmentFactory() {
        super(2);
    }

    @Override
    public ApplicationFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier and no parameters. Because MeViewModel is a Factory
        // definition, each fragment built gets a new MeViewModel, and the lookup throws if no
        // MeViewModel definition is present.
        return new ApplicationFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }
}
