/*
 * Stores and looks up English autofill fields, each an int id with an optional name, against one
 * shared RoomDatabase. Writes go through an insertion adapter and a reused delete statement, both
 * built in the constructor. Reads run one-off queries that map rows to EnglishAutofillFieldEntity
 * and free the cursor and query in finally. Besides reading all rows and all names, it can look up
 * a single entity by id or by exact name, returning null when nothing matches.
 */
package app.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for english_autofill_fields (id, name). Writes follow the same beginTransaction(), setTransactionSuccessful() and endTransaction() order as the
 * other DAO implementations.
 */
public final class EnglishAutofillFieldDaoImpl
  implements EnglishAutofillFieldDao
{
  public final RoomDatabase database;
  public final EntityInsertionAdapter<EnglishAutofillFieldEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  
  public EnglishAutofillFieldDaoImpl(RoomDatabase paramDatabase)
  {
    database = paramDatabase;
    // INSERT OR REPLACE: a second entity with the same id overwrites the first rather than
    // failing.
    insertionAdapter = new EntityInsertionAdapter(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "INSERT OR REPLACE INTO `english_autofill_fields` (`id`,`name`) VALUES (?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, Object o)
      {
        EnglishAutofillFieldEntity value = (EnglishAutofillFieldEntity) o;
        statement.bindLong(1, value.getId());
        // Null names become SQL NULL, as bindString takes only non-null strings.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    // Reused across clear calls; every acquire needs a matching release.
    deleteAllStatement = new SharedSQLiteStatement(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM english_autofill_fields";
      }
    };
  }
  
  @Override
  public void insertAll(List<EnglishAutofillFieldEntity> elements)
  {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try
    {
      // One transaction covers the whole list, so if any element fails, nothing from the list is
      // stored.
      insertionAdapter.insert(elements);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public void clear()
  {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = deleteAllStatement.acquire();
    database.beginTransaction();
    try
    {
      // Empties the table; because setTransactionSuccessful is skipped on a throw, a failed delete
      // removes no rows.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally
    {
      // Runs whether or not the delete throws, so the statement is always passed back to release().
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }
  
  @Override
  public List<EnglishAutofillFieldEntity> getAll()
  {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM english_autofill_fields", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table gives an empty list, never null.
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
      _statement.release();
    }
  }
  
  @Override
  public String[] getColumnNames()
  {
    // Despite the method name, this returns the name of each row, sorted ascending; SQLite puts
    // NULL names first.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM english_autofill_fields ORDER BY name ASC", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      _statement.release();
    }
  }
  
  @Override
  public EnglishAutofillFieldEntity getById(int id)
  {
    // One placeholder, bound to the id at index 1, since SQLite parameters count from 1.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM english_autofill_fields WHERE id = ?", 1);
    int _tmp = 1;
    _statement.bindLong(_tmp, id);
    database.assertNotSuspendingTransaction();
    EnglishAutofillFieldEntity _result = null;
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Only the first matching row is mapped, and with no match the method returns null. For id 7
      // with no stored row, moveToFirst is false and _result stays null.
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
      _statement.release();
    }
  }
  
  @Override
  public EnglishAutofillFieldEntity getByName(String name)
  {
    // Matches with =, so the comparison is exact and a NULL stored name never matches.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM english_autofill_fields WHERE name = ?", 1);
    int _tmp = 1;
    // name must be non-null here, because bindString rejects null.
    _statement.bindString(_tmp, name);
    database.assertNotSuspendingTransaction();
    EnglishAutofillFieldEntity _result = null;
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Returns the first row with that name, or null; if several rows share the name, SQLite
      // decides which one comes first.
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
      _statement.release();
    }
  }
}
