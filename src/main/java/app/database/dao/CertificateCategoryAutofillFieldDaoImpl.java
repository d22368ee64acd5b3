/*
 * Stores and reads category autofill fields, each an int id with an optional name. An insertion
 * adapter and a shared delete statement are built once in the constructor against the given
 * RoomDatabase. insertAll and deleteAll run them inside a transaction, while getAll and getNames
 * run one-off queries whose cursor and query are released in finally.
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

import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for certificate_category_autofill_fields (id, name). database.setTransactionSuccessful() is reached only when the
 * write did not throw, and endTransaction() always runs.
 */
public final class CertificateCategoryAutofillFieldDaoImpl
  implements CertificateCategoryAutofillFieldDao
{
  public final RoomDatabase database;
  public final EntityInsertionAdapter<CertificateCategoryAutofillFieldEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  
  public CertificateCategoryAutofillFieldDaoImpl(RoomDatabase paramDatabase)
  {
    database = paramDatabase;
    // INSERT OR REPLACE, so inserting an id that is already present replaces the stored name.
    insertionAdapter = new EntityInsertionAdapter(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "INSERT OR REPLACE INTO `certificate_category_autofill_fields` (`id`,`name`) VALUES (?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, Object o)
      {
        CertificateCategoryAutofillFieldEntity value = (CertificateCategoryAutofillFieldEntity) o;
        statement.bindLong(1, value.getId());
        // A null name is stored as SQL NULL; bindString takes only non-null strings.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    // Compiled once and reused; deleteAll pairs each acquire with a release.
    deleteAllStatement = new SharedSQLiteStatement(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM certificate_category_autofill_fields";
      }
    };
  }
  
  @Override
  public void insertAll(List<CertificateCategoryAutofillFieldEntity> elements)
  {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try
    {
      // The list is written in one transaction, so a failure on any element rolls back every row
      // of it.
      insertionAdapter.insert(elements);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public void deleteAll()
  {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = deleteAllStatement.acquire();
    database.beginTransaction();
    try
    {
      // Removes every row; a failure leaves the table as it was, because the transaction is never
      // marked successful.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally
    {
      // Runs on both paths, so a failing delete still reaches endTransaction() and release(statement).
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }
  
  @Override
  public List<CertificateCategoryAutofillFieldEntity> getAll()
  {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM certificate_category_autofill_fields", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      // getColumnIndexOrThrow throws if the result lacks the id or name column.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table returns an empty list, never null.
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
      _statement.release();
    }
  }
  
  @Override
  public String[] getNames()
  {
    // No ORDER BY, so names come in SQLite's row order, and NULL names appear as null entries.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM certificate_category_autofill_fields", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      // Sized from getCount; each row fills the next slot, so every slot is written once.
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
}
