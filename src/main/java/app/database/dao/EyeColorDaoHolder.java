package app.database.dao;

public final class EyeColorDaoHolder {
    public final EyeColorAutofillFieldDao eyeColorDao;

    /**
     * Keeps the eye colour dao given here. The final field is never reassigned.
     */
    public EyeColorDaoHolder(EyeColorAutofillFieldDao eyeColorDao) {
        this.eyeColorDao = eyeColorDao;
    }
}
