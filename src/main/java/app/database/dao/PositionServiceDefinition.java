package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Koin definition of arity 2. Each invoke builds a new ServiceDaoHolder around the CompanyDao the
 * scope yields; parameters is otherwise unused.
 */
public final class PositionServiceDefinition extends Lambda implements Function2 {
    public static final PositionServiceDefinition INSTANCE = new PositionServiceDefinition();

    public PositionServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        r.b.c.m.a parameters = (r.b.c.m.a) o1;
        Intrinsics.e(receiver, "$receiver");
        Intrinsics.e(parameters, "it");
        Object object = new ServiceDaoHolder((CompanyDao) receiver.a(Reflection.a(CompanyDao.class), null, null));
        return object;
    }
}
