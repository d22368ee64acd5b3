package app.network.auth;

/**
 * Network dependencies module.
 */
public final class NetworkModule {

    /**
     * Network dependencies module instance.
     */
    public static final r.b.c.l.a networkModule = g.a.a.a.u0.m.o1.c.N(false,
            false, NetworkModuleDefinition.instance, 3);
}
