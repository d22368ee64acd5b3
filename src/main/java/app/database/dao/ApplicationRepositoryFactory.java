/*
 * Koin-style definition function that builds an ApplicationRepository: invoke receives the
 * resolving Scope and the DefinitionParameters, and fetches the ApplicationDao from that same
 * scope.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Stateless factory shared through INSTANCE. Each call to invoke builds a new ApplicationRepository;
 * nothing is cached here.
 */
public final class ApplicationRepositoryFactory extends Lambda implements Function2 {
    public static final ApplicationRepositoryFactory INSTANCE = new ApplicationRepositoryFactory();

    public ApplicationRepositoryFactory() {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The parameters are null-checked but otherwise unused; the DAO is resolved by its class
        // with no qualifier and no parameters.
        return new ApplicationRepository((ApplicationDao) scope.get(Reflection.getOrCreateKotlinClass(ApplicationDao.class), null, null));
    }
}
