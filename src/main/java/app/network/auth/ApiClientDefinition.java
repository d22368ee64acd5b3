package app.network.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Api client definition.
 */
public final class ApiClientDefinition
        extends Lambda
        implements Function2 {

    /**
     * Shared instance of this definition.
     */
    public static final ApiClientDefinition instance =
            new ApiClientDefinition();

    /**
     * Create instance.
     */
    @Override
    public Object invoke(final Object receiver, final Object params) {
        final Scope scope = (Scope) receiver;
        final DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The parameters are checked but not used. Each call builds a new NorlavoApiClient, with
        // its own HTTP client and service proxy.
        return new NorlavoApiClient();
    }

    /**
     * Default initializer.
     */
    public ApiClientDefinition() {
        super(2);
    }
}
