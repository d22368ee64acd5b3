package app.database.dao;

/**
 * Thin holder for an eye-color DAO. Its three methods forward getAll, deleteAll and insertAll
 * directly, with no checks, copying or transaction of their own.
 */
public final class EyeColorDaoHolder {
    public final EyeColorAutofillFieldDao eyeColorDao;

    public EyeColorDaoHolder(EyeColorAutofillFieldDao eyeColorDao) {
        this.eyeColorDao = eyeColorDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity> getAll() {
        // Hands back the DAO's list as is.
        return this.eyeColorDao.getAll();
    }

    public final void deleteAll() {
        this.eyeColorDao.deleteAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity> list) {
        this.eyeColorDao.insertAll(list);
    }
}
