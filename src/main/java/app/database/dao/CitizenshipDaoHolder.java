package app.database.dao;

public final class CitizenshipDaoHolder {
    public final CitizenshipAutofillFieldDao citizenshipDao;

    /**
     * Keeps the citizenship dao passed in. The final reference is never swapped.
     */
    public CitizenshipDaoHolder(CitizenshipAutofillFieldDao citizenshipDao) {
        this.citizenshipDao = citizenshipDao;
    }
}
