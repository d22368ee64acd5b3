package app.database.dao;

public final class InstitutionRepository {
    public final InstitutionAutofillFieldDao institutionDao;

    public InstitutionRepository(InstitutionAutofillFieldDao institutionDao) {
        g.x.c.i.e(institutionDao, "institutionDao");
        // The DAO is fixed at construction and never reassigned.
        this.institutionDao = institutionDao;
    }

}
