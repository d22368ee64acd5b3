/*
 * Declares the operations on category autofill field entities: bulk insert, reading every row,
 * reading only the names and deleting all rows.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity;

import java.util.List;

public abstract interface CertificateCategoryAutofillFieldDao
{
  public abstract void insertAll(List<CertificateCategoryAutofillFieldEntity> paramList);
  
  public abstract List<CertificateCategoryAutofillFieldEntity> getAll();
  
  public abstract String[] getNames();
  
  public abstract void deleteAll();
}
