package app.database.dao;

/**
 * Holds the checked ApplicationVesselDao and defines no operations of its own.
 */
public final class ApplicationVesselRepository {

    public final ApplicationVesselDao applicationVesselDao;

    public ApplicationVesselRepository(ApplicationVesselDao applicationVesselDao) {
        g.x.c.i.e(applicationVesselDao, "applicationVesselDao");
        this.applicationVesselDao = applicationVesselDao;
    }
}
