/*
 * Gives Koin a factory for PasswordConfirmFragment: each call resolves PasswordViewModel from the
 * supplied scope and wraps it in a fresh fragment. The forgot-password and reset-password
 * fragments take the same view model type.
 */
package app.di;

import app.password.nav.PasswordViewModel;

import com.sydatix.norlavo.ui.password.PasswordConfirmFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PasswordConfirmFragmentFactory extends Lambda<PasswordConfirmFragment> implements Function2<Scope, DefinitionParameters, PasswordConfirmFragment> {
    public static final PasswordConfirmFragmentFactory INSTANCE = new PasswordConfirmFragmentFactory();

    @Override
    public PasswordConfirmFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new PasswordConfirmFragment((PasswordViewModel) scope.get(Reflection.getOrCreateKotlinClass(PasswordViewModel.class), null, null));
    }

    public PasswordConfirmFragmentFactory() {
        // Two declared arguments, matching Function2.
        super(2);
    }
}
