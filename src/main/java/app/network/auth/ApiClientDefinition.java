package app.network.auth;

import g.x.b.p_2;
import g.x.c.i;
import g.x.c.j_2;

/**
 * Api client definition.
 */
public final class ApiClientDefinition
        extends j_2
        implements p_2 {

    /**
     * Shared instance of this definition.
     */
    public static final ApiClientDefinition instance =
            new ApiClientDefinition();

    /**
     * Create instance.
     */
    @Override
    public Object s(final Object receiver, final Object params) {
        final r.b.c.p.a scope = (r.b.c.p.a) receiver;
        final r.b.c.m.a parameters = (r.b.c.m.a) params;
        i.e(scope, "$receiver");
        i.e(parameters, "it");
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
