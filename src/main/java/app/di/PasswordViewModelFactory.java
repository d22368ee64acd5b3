/*
 * Koin definition that constructs a new PasswordViewModel around the API client found in the
 * receiving scope each time it runs; a scope without that binding makes the lookup throw before
 * the constructor is reached.
 */
package app.di;

import app.network.auth.NorlavoApiClient;

import app.password.nav.PasswordViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a PasswordViewModel from the scope's NorlavoApiClient. This is the
 * type the three password fragment factories look up.
 */
public final class PasswordViewModelFactory extends Lambda<PasswordViewModel> implements Function2<Scope, DefinitionParameters, PasswordViewModel> {
    public static final PasswordViewModelFactory INSTANCE = new PasswordViewModelFactory();

    @Override
    public PasswordViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // parametersHolder is ignored, and only the default NorlavoApiClient binding is used.
        return new PasswordViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null));
    }

    public PasswordViewModelFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }
}
