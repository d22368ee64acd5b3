/*
 * Wraps one EnglishAutofillFieldDao and passes reads, bulk inserts and deletes straight through to
 * it. deleteAll here and clear on the DAO are the same operation.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class EnglishAutofillFieldDaoHolder
{
  public final EnglishAutofillFieldDao englishAutofillFieldDao;
  
  public EnglishAutofillFieldDaoHolder(EnglishAutofillFieldDao englishAutofillFieldDao)
  {
    // A null DAO is rejected here by throwing, so the forwarding methods never see a null field.
    Intrinsics.checkNotNullParameter(englishAutofillFieldDao, "englishAutofillFieldDao");
    this.englishAutofillFieldDao = englishAutofillFieldDao;
  }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity> getAll() {
        return this.englishAutofillFieldDao.getAll();
    }

    public final void deleteAll() {
        this.englishAutofillFieldDao.clear();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity> list) {
        this.englishAutofillFieldDao.insertAll(list);
    }
}
