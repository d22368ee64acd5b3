/*
 * Koin definition that puts a VesselFlagRepository on top of the VesselFlagDao binding, so
 * resolving the repository also resolves that DAO from the same scope.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VesselFlagRepositoryFactory extends Lambda implements Function2 {
    public static final VesselFlagRepositoryFactory INSTANCE = new VesselFlagRepositoryFactory();

    public VesselFlagRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver of another type throws ClassCastException here, before the null checks below
        // run.
        Scope single = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(single, "$receiver");
        // The definition parameters must be non-null but are never read.
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new VesselFlagRepository around the VesselFlagDao taken from the
        // scope. The receiver must be that scope type.
        return new VesselFlagRepository((VesselFlagDao) single.get(Reflection.getOrCreateKotlinClass(VesselFlagDao.class), null, null));
    }
}
