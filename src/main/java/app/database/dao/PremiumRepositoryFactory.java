/*
 * Koin definition that puts a PremiumRepository on top of the PremiumDao binding, so resolving the
 * repository also resolves that DAO from the same scope.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PremiumRepositoryFactory extends Lambda implements Function2 {
    public static final PremiumRepositoryFactory INSTANCE = new PremiumRepositoryFactory();

    public PremiumRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver of another type throws ClassCastException here, before the null checks below
        // get a chance to run.
        Scope single = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(single, "$receiver");
        // The definition parameters must be non-null but are never read.
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new PremiumRepository around the PremiumDao taken from the scope. The
        // receiver must be that scope type.
        return new PremiumRepository((PremiumDao) single.get(Reflection.getOrCreateKotlinClass(PremiumDao.class), null, null));
    }
}
