/*
 * Koin definition lambda that builds the hair color repository. After null-checking both
 * arguments, it resolves the hair color DAO from the same scope and hands it to a new repository.
 * It holds no state, so one INSTANCE serves every call.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Koin definition of arity 2. Each invoke builds a new HairColorRepository around the HairColorDao the
 * scope yields; parameters is otherwise unused.
 */
public final class HairColorRepositoryFactory extends Lambda implements Function2 {
    public static final HairColorRepositoryFactory INSTANCE = new HairColorRepositoryFactory();

    public HairColorRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // A null argument throws NullPointerException here, before the DAO lookup.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // This fails if no HairColorDao is resolvable in this scope.
        return new HairColorRepository((HairColorDao) receiver.get(Reflection.getOrCreateKotlinClass(HairColorDao.class), null, null));
    }
}
