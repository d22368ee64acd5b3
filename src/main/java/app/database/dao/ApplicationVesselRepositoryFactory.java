/*
 * Koin definition lambda with no fields that creates a new vessel repository on each call from the
 * vessel DAO the scope resolves. The one INSTANCE serves every call.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

// Koin definition: builds the repository from the injected dao.
public final class ApplicationVesselRepositoryFactory extends Lambda implements Function2 {
    public static final ApplicationVesselRepositoryFactory INSTANCE = new ApplicationVesselRepositoryFactory();

    /**
     * Resolves ApplicationVesselDao from the scope and wraps it in ApplicationVesselRepository.
     * The parameters argument is never read.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver that is not a Scope fails this cast with ClassCastException.
        Scope scope = (Scope) receiver;
        return new ApplicationVesselRepository((ApplicationVesselDao) scope.get(Reflection.getOrCreateKotlinClass(ApplicationVesselDao.class), null, null));
    }

    public ApplicationVesselRepositoryFactory() {
        // Arity 2 matches invoke's scope and parameters arguments.
        super(2);
    }
}
