/*
 * Builds the TokenStorage for the Single binding registered in NetworkModuleDefinition. It gives
 * the storage the Android context that the Koin scope holds.
 */
package app.network.auth;

import app.ui.common.TokenStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Token manager definition.
 */
public final class TokenManagerDefinition
        extends Lambda
        implements Function2 {

    /**
     * Instance of token manager definition.
     */
    public static final TokenManagerDefinition instance =
            new TokenManagerDefinition();

    /**
     * Create token storage instance.
     */
    @Override
    public Object invoke(final Object receiver, final Object params) {
        final Scope scope = (Scope) receiver;
        final DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext needs the Koin application to have been started with an Android context.
        // Each call makes a new TokenStorage, so it is shared only through the Single
        // registration.
        return new TokenStorage(ModuleExtKt.androidContext(scope));
    }

    /**
     * Initializer.
     */
    public TokenManagerDefinition() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }
}
