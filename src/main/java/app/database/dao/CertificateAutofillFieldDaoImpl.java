package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for certificate_autofill_fields. Every write runs between database.c() and database.g().
 * database.k() is reached only when the statement did not throw.
 */
public final class CertificateAutofillFieldDaoImpl
  implements CertificateAutofillFieldDao
{
  public final m.u.f database;
  public final m.u.b<CertificateAutofillFieldEntity> insertionAdapter;
  public final m.u.j_2 deleteAllStatement;
  
  public CertificateAutofillFieldDaoImpl(m.u.f paramDatabase)
  {
    database = paramDatabase;
    insertionAdapter = new m.u.b(paramDatabase)
    {
      @Override
      public String c()
      {
        // OR REPLACE means a row whose id already exists is overwritten instead of rejected, so
        // reinserting a list refreshes it.
        return "INSERT OR REPLACE INTO `certificate_autofill_fields` (`id`,`example`,`name`) VALUES (?,?,?)";
      }
      
      // Bind positions must match the column list above: 1 id, 2 example, 3 name. A null example
      // or name is stored as SQL NULL.
      @Override
      public void e(m.w.a.f.f statement, Object o)
      {
        CertificateAutofillFieldEntity value = (CertificateAutofillFieldEntity) o;
        statement.f.bindLong(1, value.getId());
        if (value.getExample() == null) {
          statement.f.bindNull(2);
        } else {
          statement.f.bindString(2, value.getExample());
        }
        if (value.getName() == null) {
          statement.f.bindNull(3);
        } else {
          statement.f.bindString(3, value.getName());
        }
      }
    };
    deleteAllStatement = new m.u.j_2(paramDatabase)
    {
      @Override
      public String c()
      {
        return "DELETE FROM certificate_autofill_fields";
      }
    };
  }
  
  @Override
  public void clear()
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
      // Runs on both success and failure, so g() and d(statement) are reached even when the delete
      // throws.
      database.g();
      deleteAllStatement.d(statement);
    }
  }
  
  @Override
  public void insertAll(List<CertificateAutofillFieldEntity> elements)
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
  public List<CertificateAutofillFieldEntity> getAll()
  {
    // There is no WHERE or ORDER BY, so an empty table gives an empty list and rows come back in
    // whatever order the database returns.
    m.u.h _statement = m.u.h.c("SELECT * FROM certificate_autofill_fields", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfExample = m.s.a.f(_cursor, "example");
      int _cursorIndexOfName = m.s.a.f(_cursor, "name");
      List<CertificateAutofillFieldEntity> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext())
      {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpExample = _cursor.getString(_cursorIndexOfExample);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        CertificateAutofillFieldEntity _item = new CertificateAutofillFieldEntity(_tmpId, _tmpExample, _tmpName);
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
  public String[] getColumnNames()
  {
    // Only the name column is read, with no ORDER BY here, unlike the English DAO. A NULL name
    // becomes a null array element.
    m.u.h _statement = m.u.h.c("SELECT name FROM certificate_autofill_fields", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      // The array is sized from the row count before the loop, so the loop fills every slot
      // exactly once.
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
