/*
 * Koin definition that turns the scope's NorlavoCertificateDao binding into a new
 * PositionCertificatesRepository on every call, so resolving the repository always resolves that
 * DAO first.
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
 * NorlavoCertificateRepository; nothing is cached here.
 */
public final class PositionCertificatesRepositoryFactory extends Lambda implements Function2 {
    public static final PositionCertificatesRepositoryFactory INSTANCE = new PositionCertificatesRepositoryFactory();

    public PositionCertificatesRepositoryFactory() {
        // Arity 2 matches the scope receiver and the definition parameters that Koin passes to
        // invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Both arguments are cast before they are checked, so an argument of the wrong type throws
        // ClassCastException first.
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        // Kotlin's parameter checks reject a null scope or parameters object here, naming
        // "$receiver" or "it", before any lookup runs; the parameters are never read afterwards.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // No qualifier or parameters are passed, so the scope's default NorlavoCertificateDao
        // binding is used and a missing one makes resolution fail.
        return new PositionCertificatesRepository((NorlavoCertificateDao) scope.get(Reflection.getOrCreateKotlinClass(NorlavoCertificateDao.class), null, null));
    }
}
