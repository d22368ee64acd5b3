/*
 * Called by Koin with a scope and definition parameters, this function returns a new
 * PasswordForgotFragment built around the PasswordViewModel that the scope resolves. The
 * parameters themselves play no part.
 */
package app.di;

import app.password.nav.PasswordViewModel;

import com.sydatix.norlavo.ui.password.PasswordForgotFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PasswordForgotFragmentFactory extends Lambda<PasswordForgotFragment> implements Function2<Scope, DefinitionParameters, PasswordForgotFragment> {
    /**
     * Stateless singleton, so the same object can be reused wherever this definition is needed.
     */
    public static final PasswordForgotFragmentFactory INSTANCE = new PasswordForgotFragmentFactory();

    @Override
    public PasswordForgotFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new PasswordForgotFragment((PasswordViewModel) scope.get(Reflection.getOrCreateKotlinClass(PasswordViewModel.class), null, null));
    }

    public PasswordForgotFragmentFactory() {
        super(2);
    }
}
