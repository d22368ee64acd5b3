package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Koin definition of arity 2. Each invoke builds a new FacultyService around the FacultyDao the
 * scope yields; parameters is otherwise unused.
 */
public final class FacultyServiceDefinition extends Lambda implements Function2 {
    public static final FacultyServiceDefinition INSTANCE = new FacultyServiceDefinition();

    public FacultyServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        r.b.c.m.a parameters = (r.b.c.m.a) o1;
        Intrinsics.e(receiver, "$receiver");
        Intrinsics.e(parameters, "it");
        Object object = new FacultyService((FacultyDao) receiver.a(Reflection.a(FacultyDao.class), null, null));
        return object;
    }
}
