package app.network.auth;

import app.ui.common.TokenStorage;

import g.x.b.p_2;
import g.x.c.i;
import g.x.c.j_2;

/**
 * Token manager definition.
 */
public final class TokenManagerDefinition
        extends j_2
        implements p_2 {

    /**
     * Instance of token manager definition.
     */
    public static final TokenManagerDefinition instance =
            new TokenManagerDefinition();

    /**
     * Create token storage instance.
     */
    @Override
    public Object s(final Object receiver, final Object params) {
        // Both arguments arrive as Object. A wrong type fails with ClassCastException before the
        // null checks run.
        final r.b.c.p.a scope = (r.b.c.p.a) receiver;
        final r.b.c.m.a parameters = (r.b.c.m.a) params;
        i.e(scope, "$receiver");
        i.e(parameters, "it");
        // The parameters are checked but not used. The storage is built only from the scope.
        return new TokenStorage(g.a.a.a.u0.m.o1.c.b(scope));
    }

    /**
     * Initializer.
     */
    public TokenManagerDefinition() {
        super(2);
    }
}
