package app.database.dao;

public final class VesselTypeRepository {
    public final VesselTypeDao vesselTypeDao;

    public VesselTypeRepository(VesselTypeDao vesselTypeDao) {
        g.x.c.i.e(vesselTypeDao, "vesselTypeDao");
        // The DAO is fixed at construction and never reassigned.
        this.vesselTypeDao = vesselTypeDao;
    }

}
