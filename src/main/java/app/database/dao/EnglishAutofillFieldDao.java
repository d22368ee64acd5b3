/*
 * Declares English autofill field access: clear, read all, look up one by id or by name, read
 * column names, insert a list.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity;

import java.util.List;

public interface EnglishAutofillFieldDao {
    void clear();

    List<EnglishAutofillFieldEntity> getAll();

    EnglishAutofillFieldEntity getById(int fieldId);

    EnglishAutofillFieldEntity getByName(String fieldName);

    String[] getColumnNames();

    void insertAll(List<EnglishAutofillFieldEntity> passportData);
}
