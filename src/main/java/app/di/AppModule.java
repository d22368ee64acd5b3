package app.di;

import r.b.c.l.a;

public final class AppModule {
    /**
     * Built once when the class loads, from the registrations in AppModuleDefinition.INSTANCE.
     */
    public static final a appModule = g.a.a.a.u0.m.o1.c.N(false, false, AppModuleDefinition.INSTANCE, 3);
}
