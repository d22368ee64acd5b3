/*
 * Koin definition that assembles a CertificatesViewModel from four scope lookups, one of them the
 * same PositionCertificatesRepository type that PositionCertificatesRepositoryFactory produces
 * around a NorlavoCertificateDao. The factory keeps no state between calls.
 */
package app.di;

import app.database.dao.CertificateCategoryHolder;
import app.database.dao.CertificateDaoHolder;
import app.database.dao.PositionCertificatesRepository;
import app.network.auth.NorlavoApiClient;
import app.certificate.edit.CertificatesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a CertificatesViewModel from four dependencies of the receiving
 * scope. The second argument is unused.
 */
public final class CertificatesViewModelFactory extends Lambda implements Function2 {
    public static final CertificatesViewModelFactory INSTANCE = new CertificatesViewModelFactory();

    public CertificatesViewModelFactory() {
        // Arity 2 matches the receiver and parameters slots of invoke.
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object it) {
        // Only the receiver is cast; the second argument is neither cast nor checked, so null is
        // accepted there, while a receiver that is not a Scope throws ClassCastException.
        Scope receiver = (Scope) p1;
        // Lookups are by type only, in constructor parameter order. A type with no definition
        // makes resolution fail.
        return new CertificatesViewModel((NorlavoApiClient) receiver.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (PositionCertificatesRepository) receiver.get(Reflection.getOrCreateKotlinClass(PositionCertificatesRepository.class), null, null), (CertificateDaoHolder) receiver.get(Reflection.getOrCreateKotlinClass(CertificateDaoHolder.class), null, null), (CertificateCategoryHolder) receiver.get(Reflection.getOrCreateKotlinClass(CertificateCategoryHolder.class), null, null));
    }
}
