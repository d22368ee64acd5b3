/*
 * Koin definition linking CompanyDao to ServiceDaoHolder: resolving the holder first resolves the
 * scope's default CompanyDao binding and hands it to the constructor.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Koin definition of arity 2. Each invoke builds a new ServiceDaoHolder around the CompanyDao the
 * scope yields; parameters is otherwise unused.
 */
public final class ServiceDaoHolderFactory extends Lambda implements Function2 {
    public static final ServiceDaoHolderFactory INSTANCE = new ServiceDaoHolderFactory();

    public ServiceDaoHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both casts run before the null checks, so a wrong argument type fails with
        // ClassCastException and a null fails in the checks that follow.
        Scope receiver = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // No qualifier is given, so a scope without a CompanyDao binding stops resolution at this
        // lookup.
        Object object = new ServiceDaoHolder((CompanyDao) receiver.get(Reflection.getOrCreateKotlinClass(CompanyDao.class), null, null));
        return object;
    }
}
