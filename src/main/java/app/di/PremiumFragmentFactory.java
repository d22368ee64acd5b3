/*
 * Creates a PremiumFragment for Koin by resolving MeViewModel from the given scope and injecting
 * it through the constructor. A new fragment is returned on each invocation.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.premium.PremiumFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PremiumFragmentFactory extends Lambda<PremiumFragment> implements Function2<Scope, DefinitionParameters, PremiumFragment> {
    public static final PremiumFragmentFactory INSTANCE = new PremiumFragmentFactory();

    @Override
    public PremiumFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new PremiumFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }

    public PremiumFragmentFactory() {
        // Arity 2 reflects the scope and parameters that invoke accepts.
        super(2);
    }
}
