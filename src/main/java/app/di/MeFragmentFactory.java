/*
 * Produces a MeFragment whenever Koin invokes this function with a scope, taking MeViewModel from
 * that scope and handing it to the new fragment.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.MeFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MeFragmentFactory extends Lambda<MeFragment> implements Function2<Scope, DefinitionParameters, MeFragment> {
    /**
     * Holds no state, so one shared instance can serve every lookup.
     */
    public static final MeFragmentFactory INSTANCE = new MeFragmentFactory();

    @Override
    public MeFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new MeFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }

    public MeFragmentFactory() {
        super(2);
    }
}
