/*
 * Contract for the citizenship autofill table: sorted names, full rows, bulk insert and clear.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity;

import java.util.List;

public interface CitizenshipAutofillFieldDao {
    String[] getAllNames();

    void insertAll(final List<CitizenshipAutofillFieldEntity> items);

    void clear();

    List<CitizenshipAutofillFieldEntity> getAll();
}
