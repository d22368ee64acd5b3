package app.database.dao;

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity;

import java.util.List;

public final class PositionCertificatesRepository {

    public final NorlavoCertificateDao dao;

    public PositionCertificatesRepository(NorlavoCertificateDao positionCertificatesDao) {
        g.x.c.i.e(positionCertificatesDao, "positionCertificatesDao");
        this.dao = positionCertificatesDao;
    }

    /**
     * Passes the DAO's list through unchanged. With CertificateDaoImpl, that means getAll's
     * expires_at, type, updated_at order.
     */
    public final List<NorlavoCertificateEntity> getCertificates() {
        return this.dao.getAll();
    }

}
