package app.database.dao;

public final class DatabaseModule {
    /**
     * All registrations live in ModuleDefinition.INSTANCE. Add or change a binding there, not
     * here.
     */
    public static final r.b.c.l.a databaseModule = g.a.a.a.u0.m.o1.c.N(false, false, ModuleDefinition.INSTANCE, 3);
}
