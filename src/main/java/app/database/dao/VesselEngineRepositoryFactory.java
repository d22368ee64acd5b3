/*
 * Koin definition that stacks a VesselEngineRepository on the VesselEngineAutofillFieldDao
 * binding, so resolving the repository also resolves that DAO from the same scope.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Stateless Koin factory shared through INSTANCE. Every call builds a new VesselEngineRepository
 * around the VesselEngineAutofillFieldDao found in the scope, with no qualifier or parameters.
 */
public final class VesselEngineRepositoryFactory extends Lambda<VesselEngineRepository> implements Function2<Scope, DefinitionParameters, VesselEngineRepository> {
    /**
     * Assigned in the static initializer when the class loads, so it is set before any caller can
     * read it.
     */
    public static final VesselEngineRepositoryFactory INSTANCE;

    static {
        VesselEngineRepositoryFactory vesselEngineDaoProvider = new VesselEngineRepositoryFactory();
        INSTANCE = vesselEngineDaoProvider;
    }

    public VesselEngineRepositoryFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public final VesselEngineRepository invoke(Scope scope, DefinitionParameters it) {
        // A null scope or parameters object fails here, before any lookup; the parameters are
        // never read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new VesselEngineRepository(scope.get(Reflection.getOrCreateKotlinClass(VesselEngineAutofillFieldDao.class), null, null));
    }
}
