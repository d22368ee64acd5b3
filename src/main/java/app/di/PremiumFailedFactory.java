/*
 * Koin factory that builds a PremiumFailedFragment around a MeViewModel taken from the resolving
 * scope.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.premium.PremiumFailedFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class PremiumFailedFactory extends Lambda<PremiumFailedFragment> implements Function2<Scope, DefinitionParameters, PremiumFailedFragment> {
    public static final PremiumFailedFactory INSTANCE = new PremiumFailedFactory();

    public PremiumFailedFactory() {
        super(2);
    }

    @Override
    public PremiumFailedFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call resolves a new MeViewModel, so when these fragments are built through Koin
        // this one never shares its view model with PremiumSuccessFragment or ApplicationFragment.
        return new PremiumFailedFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }
}
