package app.database.dao;

import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity;

import java.util.List;

/**
 * Eye color autofill fields.
 */
public abstract interface EyeColorAutofillFieldDao
{
  /**
   * Same shape as the other autofill DAOs: bulk insert, read all rows, read names only, and clear.
   */
  public abstract void insertAll(List<EyeColorAutofillFieldEntity> paramList);
  
  public abstract List<EyeColorAutofillFieldEntity> getAll();
  
  public abstract String[] getNames();
  
  public abstract void deleteAll();
}
