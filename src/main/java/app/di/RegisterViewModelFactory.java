/*
 * Koin definition that resolves the API client and the database from the receiving scope on each
 * call and passes both to a new RegisterViewModel, the type RegisterFragmentFactory looks up.
 * Neither argument is null-checked, and the parameters are never read.
 */
package app.di;

import app.network.auth.NorlavoApiClient;

import app.ui.register.RegisterViewModel;

import com.sydatix.norlavo.database.AppRoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a RegisterViewModel from the scope's NorlavoApiClient and
 * AppRoomDatabase.
 */
public final class RegisterViewModelFactory extends Lambda<RegisterViewModel> implements Function2<Scope, DefinitionParameters, RegisterViewModel> {
    /**
     * Shared stateless instance.
     */
    public static final RegisterViewModelFactory INSTANCE = new RegisterViewModelFactory();

    @Override
    public RegisterViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // Arguments are resolved left to right and must follow the constructor's order, with the
        // API client first and the database second. No qualifier or parameters are passed.
        return new RegisterViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null));
    }

    public RegisterViewModelFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }
}
