/*
 * Reads and writes rows of certificate_autofill_fields, each an id with an optional example and
 * name. The constructor builds an insertion adapter and a reusable delete statement, both bound to
 * the one RoomDatabase that the writes and queries share. Reads acquire a RoomSQLiteQuery, open a
 * cursor through DBUtil and map rows to CertificateAutofillFieldEntity objects. In finally they
 * close the cursor and release the query.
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

import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for certificate_autofill_fields. Every write runs between database.beginTransaction() and database.endTransaction().
 * database.setTransactionSuccessful() is reached only when the statement did not throw.
 */
public final class CertificateAutofillFieldDaoImpl
  implements CertificateAutofillFieldDao
{
  public final RoomDatabase database;
  public final EntityInsertionAdapter<CertificateAutofillFieldEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  
  public CertificateAutofillFieldDaoImpl(RoomDatabase paramDatabase)
  {
    database = paramDatabase;
    // INSERT OR REPLACE: an entity whose id already exists overwrites that row instead of failing
    // the insert.
    insertionAdapter = new EntityInsertionAdapter(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "INSERT OR REPLACE INTO `certificate_autofill_fields` (`id`,`example`,`name`) VALUES (?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, Object o)
      {
        CertificateAutofillFieldEntity value = (CertificateAutofillFieldEntity) o;
        statement.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getExample() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getExample());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    // One compiled DELETE shared across calls; each acquire must be paired with a release.
    deleteAllStatement = new SharedSQLiteStatement(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM certificate_autofill_fields";
      }
    };
  }
  
  @Override
  public void clear()
  {
    // Room check that throws when this blocking call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = deleteAllStatement.acquire();
    database.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally
    {
      // Runs on both success and failure, so endTransaction() and release(statement) are reached even when the delete
      // throws.
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }
  
  @Override
  public void insertAll(List<CertificateAutofillFieldEntity> elements)
  {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try
    {
      // All elements are written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and none of the list's rows are kept. An empty list commits with no change.
      insertionAdapter.insert(elements);
      database.setTransactionSuccessful();
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public List<CertificateAutofillFieldEntity> getAll()
  {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM certificate_autofill_fields", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
      int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count, so the list never has to grow while rows are added.
      List<CertificateAutofillFieldEntity> _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext())
      {
        // Example and name come back null when the stored column is NULL.
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmpExample = _cursor.getString(_cursorIndexOfExample);
        String _tmpName = _cursor.getString(_cursorIndexOfName);
        CertificateAutofillFieldEntity _item = new CertificateAutofillFieldEntity(_tmpId, _tmpExample, _tmpName);
        _result.add(_item);
      }
      return _result;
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
    // Despite the method name, this returns the name value of every row, in whatever order SQLite
    // yields them; an empty table gives a zero-length array.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM certificate_autofill_fields", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext())
      {
        // Column 0 is the only selected column, name; the array was sized from getCount, so the
        // index stays in range.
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
