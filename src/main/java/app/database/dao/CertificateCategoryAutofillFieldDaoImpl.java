package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for certificate_category_autofill_fields (id, name). database.k() is reached only when the
 * write did not throw, and g() always runs.
 */
public final class CertificateCategoryAutofillFieldDaoImpl
  implements CertificateCategoryAutofillFieldDao
{
  public final m.u.f database;
  public final m.u.b<CertificateCategoryAutofillFieldEntity> insertionAdapter;
  public final m.u.j_2 deleteAllStatement;
  
  public CertificateCategoryAutofillFieldDaoImpl(m.u.f paramDatabase)
  {
    database = paramDatabase;
    insertionAdapter = new m.u.b(paramDatabase)
    {
      @Override
      public String c()
      {
        // OR REPLACE overwrites an existing id instead of rejecting the duplicate.
        return "INSERT OR REPLACE INTO `certificate_category_autofill_fields` (`id`,`name`) VALUES (?,?)";
      }
      
      // Parameter 1 is the id and parameter 2 is the name. A null name is bound as SQL NULL.
      @Override
      public void e(m.w.a.f.f statement, Object o)
      {
        CertificateCategoryAutofillFieldEntity value = (CertificateCategoryAutofillFieldEntity) o;
        statement.f.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.f.bindNull(2);
        } else {
          statement.f.bindString(2, value.getName());
        }
      }
    };
    deleteAllStatement = new m.u.j_2(paramDatabase)
    {
      @Override
      public String c()
      {
        return "DELETE FROM certificate_category_autofill_fields";
      }
    };
  }
  
  @Override
  public void insertAll(List<CertificateCategoryAutofillFieldEntity> elements)
  {
    database.b();
    database.c();
    try
    {
      insertionAdapter.f(elements);
      database.k();
    }
    finally
    {
      database.g();
    }
  }
  
  @Override
  public void deleteAll()
  {
    database.b();
    m.w.a.f.f statement = deleteAllStatement.a();
    database.c();
    try
    {
      statement.a();
      database.k();
    }
    finally
    {
      // Runs on both paths, so a failing delete still reaches g() and d(statement).
      database.g();
      deleteAllStatement.d(statement);
    }
  }
  
  @Override
  public List<CertificateCategoryAutofillFieldEntity> getAll()
  {
    // An empty table gives an empty list. There is no ORDER BY, so row order is not fixed.
    m.u.h _statement = m.u.h.c("SELECT * FROM certificate_category_autofill_fields", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfName = m.s.a.f(_cursor, "name");
      List<CertificateCategoryAutofillFieldEntity> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext())
      {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        CertificateCategoryAutofillFieldEntity _item = new CertificateCategoryAutofillFieldEntity(_tmpId, _tmpName);
        _result.add(_item);
      }
      List localList = _result;
      return localList;
    }
    finally
    {
      _cursor.close();
      _statement.h();
    }
  }
  
  @Override
  public String[] getNames()
  {
    // There is no ORDER BY, so name order is unspecified. A NULL name becomes a null element in
    // the array.
    m.u.h _statement = m.u.h.c("SELECT name FROM certificate_category_autofill_fields", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      // Sized from the row count before the loop, so every slot gets filled.
      String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext())
      {
        _result[_index] = _cursor.getString(0);
        _index++;
      }
      String[] arrayOfString = _result;
      return arrayOfString;
    }
    finally
    {
      _cursor.close();
      _statement.h();
    }
  }
}
