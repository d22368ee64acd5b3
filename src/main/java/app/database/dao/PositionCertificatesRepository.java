/*
 * Wraps a non-null NorlavoCertificateDao and passes certificate reads straight to it;
 * getCertificates returns that DAO's getAll list unchanged, with no caching.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PositionCertificatesRepository {

    public final NorlavoCertificateDao dao;

    public PositionCertificatesRepository(NorlavoCertificateDao positionCertificatesDao) {
        Intrinsics.checkNotNullParameter(positionCertificatesDao, "positionCertificatesDao");
        this.dao = positionCertificatesDao;
    }

    public final List<NorlavoCertificateEntity> getCertificates() {
        return this.dao.getAll();
    }

}
