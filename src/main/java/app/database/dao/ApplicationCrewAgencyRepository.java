package app.database.dao;

public final class ApplicationCrewAgencyRepository {
    public final ApplicationCrewAgencyDao applicationCrewAgencyDao;

    public ApplicationCrewAgencyRepository(ApplicationCrewAgencyDao applicationCrewAgencyDao) {
        g.x.c.i.e(applicationCrewAgencyDao, "applicationCrewAgencyDao");
        // The DAO is fixed at construction and never reassigned.
        this.applicationCrewAgencyDao = applicationCrewAgencyDao;
    }

}
