package app.database.dao;

import com.sydatix.norlavo.database.entity.NorlavoEntity;

/**
 * In NorlavoDaoImpl, get returns the first stored row, or null when the table is empty.
 */
public abstract interface NorlavoDao
{
  public abstract NorlavoEntity get();
  
  public abstract void insert(NorlavoEntity paramNorlavoEntity);
  
  public abstract void deleteAll();
}
