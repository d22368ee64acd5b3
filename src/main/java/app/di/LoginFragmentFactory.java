/*
 * Supplies Koin with a way to create a LoginFragment. Given a scope, it resolves a LoginViewModel
 * from that scope and passes it to the fragment's constructor, returning a new fragment on every
 * call.
 */
package app.di;

import app.login.viewmodel.LoginViewModel;

import com.sydatix.norlavo.ui.login.LoginFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LoginFragmentFactory extends Lambda<LoginFragment> implements Function2<Scope, DefinitionParameters, LoginFragment> {
    public static final LoginFragmentFactory INSTANCE = new LoginFragmentFactory();

    @Override
    public LoginFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        // The lookup uses no qualifier and no parameters, and the definition parameters passed in
        // are unused.
        return new LoginFragment((LoginViewModel) scope.get(Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, null));
    }

    public LoginFragmentFactory() {
        super(2);
    }
}
