/*
 * Koin definition lambda that builds a new repository on every call. It asks the same scope for
 * the crew agency DAO and passes that DAO to the repository constructor, so the DAO must be
 * resolvable there or resolution fails before any repository exists.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

// Koin definition: builds the repository from the injected dao.
public final class ApplicationCrewAgencyRepositoryFactory extends Lambda implements Function2 {
    public static final ApplicationCrewAgencyRepositoryFactory INSTANCE = new ApplicationCrewAgencyRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Resolves ApplicationCrewAgencyDao from the scope and wraps it in
        // ApplicationCrewAgencyRepository. The parameters are never read.
        return new ApplicationCrewAgencyRepository((ApplicationCrewAgencyDao) scope.get(Reflection.getOrCreateKotlinClass(ApplicationCrewAgencyDao.class), null, null));
    }

    public ApplicationCrewAgencyRepositoryFactory() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }
}
