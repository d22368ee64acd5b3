package app.database.dao;

import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity;

/**
 * Forwards lookups to PositionAutofillFieldDao and returns its results unchanged, with no caching.
 */
public final class PositionAutofillFieldRepository {

    public final PositionAutofillFieldDao positionAutofillFieldDao;

    public PositionAutofillFieldRepository(PositionAutofillFieldDao positionAutofillFieldDao) {
        g.x.c.i.e(positionAutofillFieldDao, "positionAutofillFieldDao");
        this.positionAutofillFieldDao = positionAutofillFieldDao;
    }

    /**
     * name is checked before the DAO call and passed through unchanged.
     */
    public final PositionAutofillFieldEntity getByName(String name) {
        g.x.c.i.e(name, "name");
        return this.positionAutofillFieldDao.getByName(name);
    }

    public final String[] getAllNames() {
        return this.positionAutofillFieldDao.getAllNames();
    }
}
