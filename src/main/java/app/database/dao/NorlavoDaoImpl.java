/*
 * Saves, reads and clears NorlavoEntity records of ten columns against one RoomDatabase. The
 * constructor prepares an INSERT OR REPLACE adapter and a reusable DELETE. insert and deleteAll
 * each wrap their statement in a transaction, and get maps at most one row back into an entity.
 * The column order in the insert query must match bind indexes 1 to 10, and get must read the same
 * ten column names.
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

import com.sydatix.norlavo.database.entity.NorlavoEntity;

/**
 * DAO for the norlavo table. Its id is a string key here, unlike the int ids of the autofill
 * tables.
 */
public final class NorlavoDaoImpl
  implements NorlavoDao
{
  public final RoomDatabase database;
  /**
   * Built once in the constructor and reused by every insert.
   */
  public final EntityInsertionAdapter<NorlavoEntity> insertionAdapter;
  public final SharedSQLiteStatement deleteAllStatement;
  
  public NorlavoDaoImpl(RoomDatabase paramDatabase)
  {
    database = paramDatabase;
    insertionAdapter = new EntityInsertionAdapter(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        // OR REPLACE means inserting an entity whose id is already stored replaces that whole row,
        // including columns the new entity leaves null.
        return "INSERT OR REPLACE INTO `norlavo` (`id`,`first_name`,`last_name`,`phone`,`city`,`photo`,`position`,`english`,`fleet`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, Object o)
      {
        NorlavoEntity value = (NorlavoEntity) o;
        // A null id is bound as SQL NULL; the string columns that follow use the same null check
        // because bindString rejects null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getFirst_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLast_name());
        }
        if (value.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhone());
        }
        if (value.getCity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCity());
        }
        if (value.getPhoto() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPhoto());
        }
        // position, english and fleet are ints and are always bound as numbers, so they are never
        // stored as NULL from here.
        statement.bindLong(7, value.getPosition());
        statement.bindLong(8, value.getEnglish());
        statement.bindLong(9, value.getFleet());
        if (value.getUpdated_at() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUpdated_at());
        }
      }
    };
    // One compiled DELETE, acquired and released by deleteAll.
    deleteAllStatement = new SharedSQLiteStatement(paramDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM norlavo";
      }
    };
  }
  
  @Override
  public void insert(NorlavoEntity entity)
  {
    database.assertNotSuspendingTransaction();
    // The single write is still wrapped in a transaction; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls it back.
    database.beginTransaction();
    try
    {
      // A single entity goes through the adapter's insert(entity), unlike the list-based insertAll of the
      // autofill DAOs.
      insertionAdapter.insert(entity);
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
      // Removes every stored row, so a later get returns null.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally
    {
      // Runs even when the delete throws, so the statement always reaches release().
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }
  
  @Override
  public NorlavoEntity get()
  {
    // With no WHERE clause only the first row is mapped, so the table is treated as holding one
    // norlavo. An empty table returns null.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM norlavo", 0);
    database.assertNotSuspendingTransaction();
    // Stays null unless the cursor has a first row.
    Object _result = null;
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try
    {
      // Each index is looked up by name, so the order of columns in the table does not matter; a
      // missing column throws.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
      int _cursorIndexOfFleet = CursorUtil.getColumnIndexOrThrow(_cursor, "fleet");
      int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      if (_cursor.moveToFirst())
      {
        String _tmpId = _cursor.getString(_cursorIndexOfId);
        String _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        String _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        String _tmpCity = _cursor.getString(_cursorIndexOfCity);
        String _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        // If a stored int column is NULL, getInt on an Android cursor yields 0.
        int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        int _tmpEnglish = _cursor.getInt(_cursorIndexOfEnglish);
        int _tmpFleet = _cursor.getInt(_cursorIndexOfFleet);
        String _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new NorlavoEntity(_tmpId, _tmpFirst_name, _tmpLast_name, _tmpPhone, _tmpCity, _tmpPhoto, _tmpPosition, _tmpEnglish, _tmpFleet, _tmpUpdated_at);
      }
      // Casting null succeeds, so an empty table returns null rather than throwing.
      NorlavoEntity norlavoEntity = (NorlavoEntity)_result;
      return norlavoEntity;
    }
    finally
    {
      _cursor.close();
      _statement.release();
    }
  }
}
