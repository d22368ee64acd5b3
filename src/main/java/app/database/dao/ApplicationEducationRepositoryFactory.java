/*
 * Koin definition that builds the application education repository. invoke checks both arguments
 * for null, resolves the education DAO from the same scope and passes it to the repository
 * constructor.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Stateless factory shared through INSTANCE. Each call to invoke builds a new
 * ApplicationEducationRepository; nothing is cached here.
 */
public final class ApplicationEducationRepositoryFactory extends Lambda implements Function2 {
    public static final ApplicationEducationRepositoryFactory INSTANCE = new ApplicationEducationRepositoryFactory();

    public ApplicationEducationRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        // Both checks throw NullPointerException on a null argument, so in that case nothing is
        // resolved or built.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The DAO comes from its own definition, which must be resolvable in this scope.
        return new ApplicationEducationRepository((ApplicationEducationDao) scope.get(Reflection.getOrCreateKotlinClass(ApplicationEducationDao.class), null, null));
    }
}
