/*
 * Creates a MeEmptyFragment for a Koin scope by resolving the MeViewModel registered there and
 * injecting it through the constructor. MeFragment, OrderCertificateFragment and PremiumFragment
 * are built from the same view model type.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.MeEmptyFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MeEmptyFragmentFactory extends Lambda<MeEmptyFragment> implements Function2<Scope, DefinitionParameters, MeEmptyFragment> {
    public static final MeEmptyFragmentFactory INSTANCE = new MeEmptyFragmentFactory();

    @Override
    public MeEmptyFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new MeEmptyFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }

    public MeEmptyFragmentFactory() {
        // Arity 2 matches the Scope and DefinitionParameters inputs of Function2.
        super(2);
    }
}
