/*
 * Koin definition lambda that casts and null-checks its scope and parameters arguments. It then
 * resolves the DAO the store needs from that scope and hands it to the store's constructor.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Stateless factory shared through INSTANCE. Each call to invoke builds a new NorlavoStore around the
 * NorlavoDao obtained from scope.
 */
public final class NorlavoStoreFactory extends Lambda implements Function2 {
    public static final NorlavoStoreFactory INSTANCE = new NorlavoStoreFactory();

    public NorlavoStoreFactory() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        // A null argument throws NullPointerException before the lookup.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        return new NorlavoStore((NorlavoDao) scope.get(Reflection.getOrCreateKotlinClass(NorlavoDao.class), null, null));
    }
}
