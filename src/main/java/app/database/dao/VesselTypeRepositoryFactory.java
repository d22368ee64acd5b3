/*
 * Koin definition that stacks a VesselTypeRepository on the VesselTypeDao binding, so resolving
 * the repository also resolves that DAO from the same scope.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Stateless Koin factory shared through INSTANCE. Each call builds a fresh VesselTypeRepository
 * around the VesselTypeDao found in the scope, with no qualifier or parameters.
 */
public final class VesselTypeRepositoryFactory extends Lambda<VesselTypeRepository> implements Function2<Scope, DefinitionParameters, VesselTypeRepository> {
    public static final VesselTypeRepositoryFactory INSTANCE = new VesselTypeRepositoryFactory();

    public VesselTypeRepositoryFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public final VesselTypeRepository invoke(Scope scope, DefinitionParameters it) {
        // A null scope or parameters object fails here before the lookup; the parameters are never
        // read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new VesselTypeRepository(scope.get(Reflection.getOrCreateKotlinClass(VesselTypeDao.class), null, null));
    }
}
