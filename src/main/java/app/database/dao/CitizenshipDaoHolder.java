/*
 * Thin wrapper around a citizenship DAO that exposes getAll, deleteAll and insertAll like the
 * other holders. Its deleteAll forwards to the DAO's clear.
 */
package app.database.dao;

public final class CitizenshipDaoHolder {
    public final CitizenshipAutofillFieldDao citizenshipDao;

    public CitizenshipDaoHolder(CitizenshipAutofillFieldDao citizenshipDao) {
        this.citizenshipDao = citizenshipDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity> getAll() {
        return this.citizenshipDao.getAll();
    }

    public final void deleteAll() {
        // Same table wipe as clear(), under the name the other holders use.
        this.citizenshipDao.clear();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity> list) {
        this.citizenshipDao.insertAll(list);
    }
}
