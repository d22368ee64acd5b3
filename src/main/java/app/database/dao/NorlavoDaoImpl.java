package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.NorlavoEntity;

/**
 * DAO for the norlavo table. Its id is a string key here, unlike the int ids of the autofill
 * tables.
 */
public final class NorlavoDaoImpl
  implements NorlavoDao
{
  public final m.u.f database;
  public final m.u.b<NorlavoEntity> insertionAdapter;
  public final m.u.j_2 deleteAllStatement;
  
  public NorlavoDaoImpl(m.u.f paramDatabase)
  {
    database = paramDatabase;
    insertionAdapter = new m.u.b(paramDatabase)
    {
      @Override
      public String c()
      {
        // OR REPLACE replaces the whole row for an existing id, including columns left null in the
        // new entity.
        return "INSERT OR REPLACE INTO `norlavo` (`id`,`first_name`,`last_name`,`phone`,`city`,`photo`,`position`,`english`,`fleet`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
      
      // Columns 1 to 6 and 10 are strings and may be NULL. Columns 7 to 9 (position, english,
      // fleet) are always bound as numbers.
      @Override
      public void e(m.w.a.f.f statement, Object o)
      {
        NorlavoEntity value = (NorlavoEntity) o;
        if (value.getId() == null) {
          statement.f.bindNull(1);
        } else {
          statement.f.bindString(1, value.getId());
        }
        if (value.getFirst_name() == null) {
          statement.f.bindNull(2);
        } else {
          statement.f.bindString(2, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          statement.f.bindNull(3);
        } else {
          statement.f.bindString(3, value.getLast_name());
        }
        if (value.getPhone() == null) {
          statement.f.bindNull(4);
        } else {
          statement.f.bindString(4, value.getPhone());
        }
        if (value.getCity() == null) {
          statement.f.bindNull(5);
        } else {
          statement.f.bindString(5, value.getCity());
        }
        if (value.getPhoto() == null) {
          statement.f.bindNull(6);
        } else {
          statement.f.bindString(6, value.getPhoto());
        }
        statement.f.bindLong(7, value.getPosition());
        statement.f.bindLong(8, value.getEnglish());
        statement.f.bindLong(9, value.getFleet());
        if (value.getUpdated_at() == null) {
          statement.f.bindNull(10);
        } else {
          statement.f.bindString(10, value.getUpdated_at());
        }
      }
    };
    deleteAllStatement = new m.u.j_2(paramDatabase)
    {
      @Override
      public String c()
      {
        return "DELETE FROM norlavo";
      }
    };
  }
  
  @Override
  public void insert(NorlavoEntity entity)
  {
    database.b();
    database.c();
    try
    {
      // A single entity goes through the adapter's g(), unlike the list-based insertAll of the
      // autofill DAOs.
      insertionAdapter.g(entity);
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
      // Runs even when the delete throws, so the statement always reaches d().
      database.g();
      deleteAllStatement.d(statement);
    }
  }
  
  @Override
  public NorlavoEntity get()
  {
    // With no WHERE clause only the first row is mapped, so the table is treated as holding one
    // norlavo. An empty table returns null.
    m.u.h _statement = m.u.h.c("SELECT * FROM norlavo", 0);
    database.b();
    Object _result = null;
    Cursor _cursor = m.u.l.b.a(database, _statement, false, null);
    try
    {
      int _cursorIndexOfId = m.s.a.f(_cursor, "id");
      int _cursorIndexOfFirstName = m.s.a.f(_cursor, "first_name");
      int _cursorIndexOfLastName = m.s.a.f(_cursor, "last_name");
      int _cursorIndexOfPhone = m.s.a.f(_cursor, "phone");
      int _cursorIndexOfCity = m.s.a.f(_cursor, "city");
      int _cursorIndexOfPhoto = m.s.a.f(_cursor, "photo");
      int _cursorIndexOfPosition = m.s.a.f(_cursor, "position");
      int _cursorIndexOfEnglish = m.s.a.f(_cursor, "english");
      int _cursorIndexOfFleet = m.s.a.f(_cursor, "fleet");
      int _cursorIndexOfUpdatedAt = m.s.a.f(_cursor, "updated_at");
      if (_cursor.moveToFirst())
      {
        String _tmpId = _cursor.getString(_cursorIndexOfId);
        String _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        String _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        String _tmpCity = _cursor.getString(_cursorIndexOfCity);
        String _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        int _tmpEnglish = _cursor.getInt(_cursorIndexOfEnglish);
        int _tmpFleet = _cursor.getInt(_cursorIndexOfFleet);
        String _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new NorlavoEntity(_tmpId, _tmpFirst_name, _tmpLast_name, _tmpPhone, _tmpCity, _tmpPhoto, _tmpPosition, _tmpEnglish, _tmpFleet, _tmpUpdated_at);
      }
      NorlavoEntity norlavoEntity = (NorlavoEntity)_result;
      return norlavoEntity;
    }
    finally
    {
      _cursor.close();
      _statement.h();
    }
  }
}
