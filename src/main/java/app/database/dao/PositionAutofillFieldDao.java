/*
 * Declares Room queries for position autofill entries: full list, lookup by id or name, sorted
 * names, bulk insert and delete all.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity;

import java.util.List;

public interface PositionAutofillFieldDao {

    List<PositionAutofillFieldEntity> getAll();

    PositionAutofillFieldEntity getById(int id);

    PositionAutofillFieldEntity getByName(String name);

    String[] getAllNames();

    void insertAll(List<PositionAutofillFieldEntity> autofillFields);

    void deleteAll();
}
