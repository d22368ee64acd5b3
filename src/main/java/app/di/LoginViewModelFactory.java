/*
 * Koin definition that gives LoginViewModel the API client, the token storage and the database,
 * each resolved by type from the receiving scope on every call. Neither argument is null-checked,
 * so a null scope fails at the first lookup, and the definition parameters are never read.
 */
package app.di;

import app.login.viewmodel.LoginViewModel;

import app.network.auth.NorlavoApiClient;

import app.ui.common.TokenStorage;

import com.sydatix.norlavo.database.AppRoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a LoginViewModel from three scope bindings: NorlavoApiClient,
 * TokenStorage and AppRoomDatabase.
 */
public final class LoginViewModelFactory extends Lambda<LoginViewModel> implements Function2<Scope, DefinitionParameters, LoginViewModel> {
    /**
     * One stateless object is shared; every invoke does fresh lookups.
     */
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    @Override
    public LoginViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // Each get runs in argument order, left to right. A missing binding stops creation with
        // Koin's lookup exception before the constructor runs.
        return new LoginViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (TokenStorage) scope.get(Reflection.getOrCreateKotlinClass(TokenStorage.class), null, null), (AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null));
    }

    public LoginViewModelFactory() {
        // Arity 2 matches the scope receiver and the definition parameters Koin passes.
        super(2);
    }
}
