package app.database.dao;

public final class EnglishAutofillFieldDaoHolder
{
  public final EnglishAutofillFieldDao englishAutofillFieldDao;
  
  /**
   * Holds the DAO passed in. The field is final, so it cannot be replaced after construction.
   */
  public EnglishAutofillFieldDaoHolder(EnglishAutofillFieldDao englishAutofillFieldDao)
  {
    g.x.c.i.e(englishAutofillFieldDao, "englishAutofillFieldDao");
    this.englishAutofillFieldDao = englishAutofillFieldDao;
  }
}
