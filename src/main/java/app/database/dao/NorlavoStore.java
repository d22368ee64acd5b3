package app.database.dao;

import com.sydatix.norlavo.database.entity.NorlavoEntity;
import kotlin.jvm.internal.Intrinsics;

public final class NorlavoStore
{
  public final NorlavoDao norlavoDao;
  
  public NorlavoStore(NorlavoDao norlavoDao)
  {
    Intrinsics.checkNotNullParameter(norlavoDao, "norlavoDao");
    this.norlavoDao = norlavoDao;
  }
  
  /**
   * Goes through insert, so in NorlavoDaoImpl a norlavo with an existing id is replaced.
   */
  public final void saveNorlavo(NorlavoEntity entity)
  {
    Intrinsics.checkNotNullParameter(entity, "entity");
    norlavoDao.insert(entity);
  }
  
  /**
   * May return null when no norlavo has been stored yet.
   */
  public final NorlavoEntity getNorlavo()
  {
    return norlavoDao.get();
  }
}
