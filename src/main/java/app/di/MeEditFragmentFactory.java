/*
 * Koin factory that builds a MeEditFragment around a MeEditViewModel resolved from the scope on
 * each call.
 */
package app.di;

import app.ui.me.MeEditViewModel;

import com.sydatix.norlavo.ui.me.MeEditFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class MeEditFragmentFactory extends Lambda<MeEditFragment> implements Function2<Scope, DefinitionParameters, MeEditFragment> {
    public static final MeEditFragmentFactory INSTANCE = new MeEditFragmentFactory();

    public MeEditFragmentFactory() {
        super(2);
    }

    @Override
    public MeEditFragment invoke(Scope scope, DefinitionParameters parameters) {
        // These checks throw a NullPointerException naming the parameter if Koin passes null; the
        // parameters object is otherwise unused.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call creates a new MeEditViewModel, since that definition is Kind.Factory.
        return new MeEditFragment((MeEditViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeEditViewModel.class), null, null));
    }
}
