/*
 * Builds a PasswordResetFragment on demand from a Koin scope, fetching PasswordViewModel by its
 * Kotlin class and passing it to the fragment's constructor.
 */
package app.di;

import app.password.nav.PasswordViewModel;

import com.sydatix.norlavo.ui.password.PasswordResetFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PasswordResetFragmentFactory extends Lambda<PasswordResetFragment> implements Function2<Scope, DefinitionParameters, PasswordResetFragment> {
    public static final PasswordResetFragmentFactory INSTANCE = new PasswordResetFragmentFactory();

    @Override
    public PasswordResetFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        // No qualifier or parameters go into the lookup, so the unqualified PasswordViewModel
        // definition in the scope is the one injected.
        return new PasswordResetFragment((PasswordViewModel) scope.get(Reflection.getOrCreateKotlinClass(PasswordViewModel.class), null, null));
    }

    public PasswordResetFragmentFactory() {
        super(2);
    }
}
