/*
 * Koin factory that builds a PremiumSuccessFragment around a MeViewModel resolved from the scope.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.premium.PremiumSuccessFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


/**
 * super(2) sets the arity that Function2 expects.
 */
public final class PremiumSuccessFactory extends Lambda<PremiumSuccessFragment> implements Function2<Scope, DefinitionParameters, PremiumSuccessFragment> {
    public static final PremiumSuccessFactory INSTANCE = new PremiumSuccessFactory();

    public PremiumSuccessFactory() {
        super(2);
    }

    @Override
    public PremiumSuccessFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup passes no qualifier and no parameters, so it matches only the unqualified
        // MeViewModel definition; without that definition, resolving this fragment throws.
        return new PremiumSuccessFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }
}
