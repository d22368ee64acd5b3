/*
 * Declares the operations on stored hair color autofill entries: clear them, read them as entities
 * or names, and bulk insert.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity;

public abstract interface HairColorDao {
    public abstract void deleteAll();

    public abstract java.util.List<HairColorAutofillFieldEntity> getAll();

    public abstract java.lang.String[] getAllNames();

    public abstract void insertAll(java.util.List<HairColorAutofillFieldEntity> list);
}
