package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class EnglishAutofillFieldDaoHolder
{
  public final EnglishAutofillFieldDao englishAutofillFieldDao;
  
  /**
   * Holds the DAO passed in. The field is final, so it cannot be replaced after construction.
   */
  public EnglishAutofillFieldDaoHolder(EnglishAutofillFieldDao englishAutofillFieldDao)
  {
    Intrinsics.checkNotNullParameter(englishAutofillFieldDao, "englishAutofillFieldDao");
    this.englishAutofillFieldDao = englishAutofillFieldDao;
  }
}
