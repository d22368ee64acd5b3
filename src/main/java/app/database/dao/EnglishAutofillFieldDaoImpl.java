package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for english_autofill_fields (id, name). Writes follow the same c(), k() and g() order as the
 * other DAO implementations.
 */
public final class EnglishAutofillFieldDaoImpl
  implements EnglishAutofillFieldDao
{
  public final m.u.f database;
  public final m.u.b<EnglishAutofillFieldEntity> insertionAdapter;
  public final m.u.j_2 deleteAllStatement;
  
  public EnglishAutofillFieldDaoImpl(m.u.f paramDatabase)
  {
    database = paramDatabase;
    insertionAdapter = new m.u.b(paramDatabase)
    {
      @Override
      public String c()
      {
        // OR REPLACE overwrites a row with an existing id instead of failing on the duplicate.
        return "INSERT OR REPLACE INTO `english_autofill_fields` (`id`,`name`) VALUES (?,?)";
      }
      
      // Parameter 1 is the id and parameter 2 is the name. A null name is stored as SQL NULL.
      @Override
      public void e(m.w.a.f.f statement, Object o)
      {
        EnglishAutofillFieldEntity value = (EnglishAutofillFieldEntity) o;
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
        return "DELETE FROM english_autofill_fields";
      }
    };
  }
  
  @Override
  public void insertAll(List<EnglishAutofillFieldEntity> elements)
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
      // Runs whether or not the delete throws, so the statement is always passed back to d().
      database.g();
      deleteAllStatement.d(statement);
    }
  }
  
  @Override
  public List<EnglishAutofillFieldEntity> getAll()
  {
    m.u.h _statement = m.u.h.c("SELECT * FROM english_autofill_fields", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfName = m.s.a.f(_cursor, "name");
      List<EnglishAutofillFieldEntity> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext())
      {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        EnglishAutofillFieldEntity _item = new EnglishAutofillFieldEntity(_tmpId, _tmpName);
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
    // Sorted ascending by name, so callers get a stable order. In SQLite, NULL names sort first.
    m.u.h _statement = m.u.h.c("SELECT name FROM english_autofill_fields ORDER BY name ASC", 0);
    database.b();
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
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
  
  @Override
  public EnglishAutofillFieldEntity getById(int id)
  {
    // Returns null when no row has this id. Only the first matching row is mapped.
    m.u.h _statement = m.u.h.c("SELECT * FROM english_autofill_fields WHERE id = ?", 1);
    int _tmp = 1;
    _statement.f(_tmp, id);
    database.b();
    EnglishAutofillFieldEntity _result = null;
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfName = m.s.a.f(_cursor, "name");
      // moveToFirst is false on an empty result, which leaves _result null.
      if (_cursor.moveToFirst())
      {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new EnglishAutofillFieldEntity(_tmpId, _tmpName);
      }
      EnglishAutofillFieldEntity englishAutofillFieldEntity = _result;
      return englishAutofillFieldEntity;
    }
    finally
    {
      _cursor.close();
      _statement.h();
    }
  }
  
  @Override
  public EnglishAutofillFieldEntity getByName(String name)
  {
    // If several rows share this name, only the first returned is used. No match gives null.
    m.u.h _statement = m.u.h.c("SELECT * FROM english_autofill_fields WHERE name = ?", 1);
    int _tmp = 1;
    _statement.g(_tmp, name);
    database.b();
    EnglishAutofillFieldEntity _result = null;
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfName = m.s.a.f(_cursor, "name");
      if (_cursor.moveToFirst())
      {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new EnglishAutofillFieldEntity(_tmpId, _tmpName);
      }
      EnglishAutofillFieldEntity englishAutofillFieldEntity = _result;
      return englishAutofillFieldEntity;
    }
    finally
    {
      _cursor.close();
      _statement.h();
    }
  }
}
