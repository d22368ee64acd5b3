/*
 * Creates, drops and checks the SQLite schema behind AppRoomDatabase through a Room open-helper
 * delegate, and lazily builds the DAOs that work on that schema. createOpenHelper() wraps the
 * delegate in a RoomOpenHelper and hands it to the helper factory from the DatabaseConfiguration,
 * so the delegate's methods run only when the file is first opened, created or upgraded. When the
 * database opens, onOpen() stores it in mDatabase and starts the tracker built by
 * createInvalidationTracker(), which watches the same table names the delegate creates.
 * clearAllTables() empties those tables in one transaction, then checkpoints and vacuums the file.
 * The twenty-one DAO getters share the monitor of this object and pass this database to every DAO
 * they build.
 */
package com.sydatix.norlavo.database;

import android.content.Context;

import app.database.dao.ApplicationCrewAgencyDao;
import app.database.dao.ApplicationCrewAgencyDaoImpl;
import app.database.dao.ApplicationDao;
import app.database.dao.ApplicationDaoImpl;
import app.database.dao.ApplicationEducationDao;
import app.database.dao.ApplicationEducationDaoImpl;
import app.database.dao.ApplicationVesselDao;
import app.database.dao.ApplicationVesselDaoImpl;
import app.database.dao.CertificateAutofillFieldDao;
import app.database.dao.CertificateAutofillFieldDaoImpl;
import app.database.dao.CertificateCategoryAutofillFieldDao;
import app.database.dao.CertificateCategoryAutofillFieldDaoImpl;
import app.database.dao.CertificateDaoImpl;
import app.database.dao.CitizenshipAutofillFieldDao;
import app.database.dao.CitizenshipAutofillFieldDaoImpl;
import app.database.dao.CompanyDao;
import app.database.dao.CompanyDaoImpl;
import app.database.dao.EnglishAutofillFieldDao;
import app.database.dao.EnglishAutofillFieldDaoImpl;
import app.database.dao.EyeColorAutofillFieldDao;
import app.database.dao.EyeColorAutofillFieldDaoImpl;
import app.database.dao.FleetAutofillFieldDao;
import app.database.dao.FleetAutofillFieldDaoImpl;
import app.database.dao.HairColorDao;
import app.database.dao.HairColorDaoImpl;
import app.database.dao.InstitutionAutofillFieldDao;
import app.database.dao.InstitutionAutofillFieldDaoImpl;
import app.database.dao.InstitutionFacultyDaoImpl;
import app.database.dao.InstitutionSpecialityDao;
import app.database.dao.PositionAutofillFieldDao;
import app.database.dao.PositionAutofillFieldDaoImpl;
import app.database.dao.PremiumDao;
import app.database.dao.PremiumDaoImpl;
import app.database.dao.NorlavoCertificateDao;
import app.database.dao.NorlavoDao;
import app.database.dao.NorlavoDaoImpl;
import app.database.dao.VesselEngineAutofillFieldDao;
import app.database.dao.VesselEngineAutofillFieldDaoImpl;
import app.database.dao.VesselFlagDao;
import app.database.dao.VesselFlagDaoImpl;
import app.database.dao.VesselTypeDao;
import app.database.dao.VesselTypeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * This class keeps the list of 22 tables in four places: the CREATE statements in createAllTables(), the layout
 * check in onValidateSchema(), the names passed in createInvalidationTracker(), and the DELETE statements in clearAllTables(). Adding, renaming or
 * dropping a table means changing all four together. Each getter below builds its DAO at most once
 * for this instance.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Stays null until fleetAutofillFieldDao() first runs; volatile, so a thread taking the unlocked
   * fast path in the getter sees a fully constructed DAO once another thread has stored it.
   */
  public volatile FleetAutofillFieldDao _fleetAutofillFieldDao;

  /**
   * Written only by vesselEngineAutofillFieldDao() within this class; being public, it can also be
   * read directly, but such a read may still find null before the getter has run.
   */
  public volatile VesselEngineAutofillFieldDao _vesselEngineAutofillFieldDao;

  public volatile PositionAutofillFieldDao _positionAutofillFieldDao;

  public volatile NorlavoDao _norlavoDao;

  public volatile CompanyDao _companyDao;

  /**
   * Declared with the NorlavoCertificateDao interface type; norlavoCertificateDao() fills it with
   * a CertificateDaoImpl, and callers reach only the interface's methods.
   */
  public volatile NorlavoCertificateDao _norlavoCertificateDao;

  public volatile CertificateAutofillFieldDao _certificateAutofillFieldDao;

  public volatile CertificateCategoryAutofillFieldDao _certificateCategoryAutofillFieldDao;

  public volatile CitizenshipAutofillFieldDao _citizenshipAutofillFieldDao;

  public volatile EyeColorAutofillFieldDao _eyeColorAutofillFieldDao;

  public volatile HairColorDao _hairColorDao;

  public volatile VesselFlagDao _vesselFlagDao;

  /**
   * Declared with the InstitutionSpecialityDao interface type and filled by
   * institutionSpecialityDao() with an InstitutionFacultyDaoImpl.
   */
  public volatile InstitutionSpecialityDao _institutionSpecialityDao;

  public volatile VesselTypeDao _vesselTypeDao;

  public volatile ApplicationCrewAgencyDao _applicationCrewAgencyDao;

  public volatile ApplicationDao _applicationDao;

  public volatile ApplicationEducationDao _applicationEducationDao;

  public volatile InstitutionAutofillFieldDao _institutionAutofillFieldDao;

  public volatile ApplicationVesselDao _applicationVesselDao;

  public volatile PremiumDao _premiumDao;

  public volatile EnglishAutofillFieldDao _englishAutofillFieldDao;

  /**
   * Room calls this once while initializing the database; the helper it returns has not opened the
   * file yet, so createAllTables(), onValidateSchema() and the other delegate methods run only
   * when a readable or writable database is first requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // createAllTables() creates all tables plus room_master_table, and onValidateSchema() verifies them. The version is the
    // one @Database gives (1).
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Every statement uses IF NOT EXISTS, so a table that is already present is left exactly as
      // it is, including any columns that differ from the text here. Such a difference surfaces
      // only in the layout check in onValidateSchema().
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id key is TEXT NOT NULL, so unlike an INTEGER key it is not an alias for SQLite's
        // rowid and every insert must supply it; position, english and fleet are required INTEGER
        // columns and photo is the only one allowed to hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `norlavo` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `phone` TEXT NOT NULL, `city` TEXT NOT NULL, `photo` TEXT, `position` INTEGER NOT NULL, `english` INTEGER NOT NULL, `fleet` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The fleet, english and position lookup tables share one layout: an INTEGER id declared
        // as the single-column primary key, which makes it an alias for SQLite's rowid, and a
        // required name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fleet_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `english_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `position_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In norlavo_certificate only category, number, certificate, place_of_issue and expires_at
        // may be null. Both timestamps are required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `norlavo_certificate` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` INTEGER, `number` TEXT, `certificate` TEXT, `place_of_issue` TEXT, `expires_at` TEXT, `necessarily` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This lookup table has one extra column, example, which may be null; the map in
        // onValidateSchema() checks it with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_autofill_fields` (`id` INTEGER NOT NULL, `example` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_category_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `citizenship_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eye_color_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hair_color_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column except id may be null here, including both timestamps, and all seventeen
        // columns are TEXT, so heights, weights and dates are stored as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application` (`id` TEXT NOT NULL, `birth_date` TEXT, `readiness` TEXT, `citizenship` TEXT, `marital_status` TEXT, `address` TEXT, `salary_min` TEXT, `height` TEXT, `weight` TEXT, `shoes` TEXT, `clothes` TEXT, `hair_color` TEXT, `eye_color` TEXT, `additional_info` TEXT, `photo` TEXT, `updated_at` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))");
        // education_institution and speciality are required INTEGER columns, but no foreign key
        // ties them to the institution or speciality lookup tables, so SQLite accepts any number
        // in them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_education` (`id` TEXT NOT NULL, `education_institution` INTEGER NOT NULL, `speciality` INTEGER NOT NULL, `city` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key column here is institution_id rather than id, and the layout check in onValidateSchema() uses
        // the same name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `institution_autofill_fields` (`institution_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`institution_id`))");
        // Like institution_autofill_fields, this table names its key speciality_id instead of id;
        // the same column name also appears in institution_with_specialities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `institution_speciality_autofill_fields` (`speciality_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`speciality_id`))");
        // Of the thirteen columns only hp may be null; flag, type and rank are INTEGER while
        // engine, year and dwt are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_vessel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `flag` INTEGER NOT NULL, `type` INTEGER NOT NULL, `engine` TEXT NOT NULL, `rank` INTEGER NOT NULL, `date_from` TEXT NOT NULL, `date_till` TEXT NOT NULL, `ship_owner` TEXT NOT NULL, `year` TEXT NOT NULL, `crew_agency` TEXT NOT NULL, `dwt` TEXT NOT NULL, `hp` TEXT, PRIMARY KEY(`id`))");
        // All six columns are required TEXT, the string id key included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `application_crew_agency` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `phone` TEXT NOT NULL, `contact_person` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vessel_flag_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key allows each institution_id and speciality_id pair only once, while one
        // institution may pair with many specialities and the other way round; inserting a pair
        // that already exists breaks the key unless the inserting statement picks a conflict
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `institution_with_specialities` (`institution_id` INTEGER NOT NULL, `speciality_id` INTEGER NOT NULL, PRIMARY KEY(`institution_id`, `speciality_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vessel_type_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vessel_engine_autofill_fields` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // price is a required INTEGER with currency kept in its own TEXT column; image is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image` TEXT, `color` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The service table is checked later in onValidateSchema() under the entity name CompanyEntity. logo is
        // its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postcode` TEXT NOT NULL, `phone` TEXT NOT NULL, `type` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // dropAllTables() does not drop this table either, so after a destructive rebuild this IF
        // NOT EXISTS finds it in place and the INSERT OR REPLACE below just overwrites the stored
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must be the same string as the first hash passed after the callback
        // at the end of createOpenHelper(). If one is changed without the other, the two no longer agree. INSERT
        // OR REPLACE is keyed on id 42, so repeated runs overwrite that one row instead of adding
        // more.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3819fa35781133507666bb1bcff19094')");
      }

      // Room 2.2 needs these five Delegate methods too; they were missing. onOpen hands the open
      // database to RoomDatabase (mDatabase) and starts the invalidation tracker.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same tables createAllTables() creates, so this list has to stay in step with
        // that one as well; IF EXISTS lets the call succeed on a file where some tables were never
        // created. Room uses it for destructive migration and then runs createAllTables() again.
        _db.execSQL("DROP TABLE IF EXISTS `norlavo`");
        _db.execSQL("DROP TABLE IF EXISTS `fleet_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `english_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `position_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `norlavo_certificate`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate_category_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `citizenship_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `eye_color_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `hair_color_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `application`");
        _db.execSQL("DROP TABLE IF EXISTS `application_education`");
        _db.execSQL("DROP TABLE IF EXISTS `institution_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `institution_speciality_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `application_vessel`");
        _db.execSQL("DROP TABLE IF EXISTS `application_crew_agency`");
        _db.execSQL("DROP TABLE IF EXISTS `vessel_flag_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `institution_with_specialities`");
        _db.execSQL("DROP TABLE IF EXISTS `vessel_type_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `vessel_engine_autofill_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `premium`");
        _db.execSQL("DROP TABLE IF EXISTS `service`");
        // Callbacks hear about the destructive migration only after every table is gone; a null
        // list means the builder registered none.
        if (mCallbacks != null) {
          // The size is read once before looping, and callbacks are called in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the helper has built a brand-new file, once createAllTables() has finished,
      // giving each registered callback a chance to act on the empty schema; without callbacks it
      // does nothing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and the callbacks run, so that by the time any of them
        // executes, this RoomDatabase already holds the open connection.
        mDatabase = _db;
        // The tracker sets up its temporary change log on this connection, which lets later writes
        // to the tables named in createInvalidationTracker() reach observers.
        internalInitInvalidationTracker(_db);
        // User callbacks get the connection only after the tracker is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any Migration: it removes triggers whose names mark them as Room's FTS
        // content-sync triggers, so migration statements do not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after the migrations and after onValidateSchema() has accepted the result; nothing is
      // needed here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares every expected table layout with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Room runs this check after migrations, and a false result makes it fail the open with
        // the message built below. Tables are checked in creation order and the method returns at
        // the first mismatch, so one broken table hides any later ones.
        final HashMap<String, TableInfo.Column> _columnsNorlavo = new HashMap<>(10);
        // Each column entry mirrors its CREATE text in createAllTables(): the SQL type, true only for NOT NULL
        // columns, and 1 for the primary key column or 0 otherwise. The map's initial size of 10
        // matches the norlavo table's 10 columns.
        _columnsNorlavo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNorlavo.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsNorlavo.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
        _columnsNorlavo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsNorlavo.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        // photo is the only entry with notNull false, matching the single nullable column of
        // norlavo.
        _columnsNorlavo.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsNorlavo.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsNorlavo.put("english", new TableInfo.Column("english", "INTEGER", true, 0, null, 1));
        _columnsNorlavo.put("fleet", new TableInfo.Column("fleet", "INTEGER", true, 0, null, 1));
        _columnsNorlavo.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        // Both sets stay empty because no CREATE statement in createAllTables() declares a foreign key or an
        // index. Adding either to the SQL needs a matching entry here.
        final HashSet _foreignKeysNorlavo = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesNorlavo = new HashSet<>(0);
        // Puts the table name together with the expected columns, foreign keys and indices in the
        // same form TableInfo.read() produces for the live table.
        final TableInfo _infoNorlavo = new TableInfo("norlavo", _columnsNorlavo, _foreignKeysNorlavo, _indicesNorlavo);
        final TableInfo _existingNorlavo = TableInfo.read(_db, "norlavo");
        // The comparison covers the table name, each column's name, type affinity, NOT NULL flag
        // and primary-key position, and the foreign keys; the columns are held in a map keyed by
        // name, so their order does not matter.
        if (!_infoNorlavo.equals(_existingNorlavo)) {
          // The message names the table, then in parentheses the class it maps to, then prints the
          // expected and the found layout one after the other, which is usually enough to spot the
          // differing column.
          return new RoomOpenHelper.ValidationResult(false, "norlavo(com.sydatix.norlavo.database.entity.NorlavoEntity).\n"
                  + " Expected:\n" + _infoNorlavo + "\n"
                  + " Found:\n" + _existingNorlavo);
        }
        // fleet_autofill_fields, english_autofill_fields and position_autofill_fields are checked
        // with identical id and name entries; only the table and class names differ between the
        // three blocks.
        final HashMap<String, TableInfo.Column> _columnsFleetAutofillFields = new HashMap<>(2);
        _columnsFleetAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFleetAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysFleetAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesFleetAutofillFields = new HashSet<>(0);
        final TableInfo _infoFleetAutofillFields = new TableInfo("fleet_autofill_fields", _columnsFleetAutofillFields, _foreignKeysFleetAutofillFields, _indicesFleetAutofillFields);
        final TableInfo _existingFleetAutofillFields = TableInfo.read(_db, "fleet_autofill_fields");
        if (!_infoFleetAutofillFields.equals(_existingFleetAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "fleet_autofill_fields(com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoFleetAutofillFields + "\n"
                  + " Found:\n" + _existingFleetAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsEnglishAutofillFields = new HashMap<>(2);
        _columnsEnglishAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEnglishAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEnglishAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesEnglishAutofillFields = new HashSet<>(0);
        final TableInfo _infoEnglishAutofillFields = new TableInfo("english_autofill_fields", _columnsEnglishAutofillFields, _foreignKeysEnglishAutofillFields, _indicesEnglishAutofillFields);
        final TableInfo _existingEnglishAutofillFields = TableInfo.read(_db, "english_autofill_fields");
        if (!_infoEnglishAutofillFields.equals(_existingEnglishAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "english_autofill_fields(com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoEnglishAutofillFields + "\n"
                  + " Found:\n" + _existingEnglishAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsPositionAutofillFields = new HashMap<>(2);
        _columnsPositionAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPositionAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPositionAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesPositionAutofillFields = new HashSet<>(0);
        final TableInfo _infoPositionAutofillFields = new TableInfo("position_autofill_fields", _columnsPositionAutofillFields, _foreignKeysPositionAutofillFields, _indicesPositionAutofillFields);
        final TableInfo _existingPositionAutofillFields = TableInfo.read(_db, "position_autofill_fields");
        if (!_infoPositionAutofillFields.equals(_existingPositionAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "position_autofill_fields(com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoPositionAutofillFields + "\n"
                  + " Found:\n" + _existingPositionAutofillFields);
        }
        // Eleven entries, five of them with notNull false; adding or removing NOT NULL on a column
        // in only one of the two places, the CREATE text or this map, makes every open of an
        // upgraded database fail here.
        final HashMap<String, TableInfo.Column> _columnsNorlavoCertificate = new HashMap<>(11);
        _columnsNorlavoCertificate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNorlavoCertificate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsNorlavoCertificate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNorlavoCertificate.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, 1));
        _columnsNorlavoCertificate.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsNorlavoCertificate.put("certificate", new TableInfo.Column("certificate", "TEXT", false, 0, null, 1));
        _columnsNorlavoCertificate.put("place_of_issue", new TableInfo.Column("place_of_issue", "TEXT", false, 0, null, 1));
        _columnsNorlavoCertificate.put("expires_at", new TableInfo.Column("expires_at", "TEXT", false, 0, null, 1));
        _columnsNorlavoCertificate.put("necessarily", new TableInfo.Column("necessarily", "INTEGER", true, 0, null, 1));
        _columnsNorlavoCertificate.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsNorlavoCertificate.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysNorlavoCertificate = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesNorlavoCertificate = new HashSet<>(0);
        final TableInfo _infoNorlavoCertificate = new TableInfo("norlavo_certificate", _columnsNorlavoCertificate, _foreignKeysNorlavoCertificate, _indicesNorlavoCertificate);
        final TableInfo _existingNorlavoCertificate = TableInfo.read(_db, "norlavo_certificate");
        if (!_infoNorlavoCertificate.equals(_existingNorlavoCertificate)) {
          return new RoomOpenHelper.ValidationResult(false, "norlavo_certificate(com.sydatix.norlavo.database.entity.NorlavoCertificateEntity).\n"
                  + " Expected:\n" + _infoNorlavoCertificate + "\n"
                  + " Found:\n" + _existingNorlavoCertificate);
        }
        // Three entries; the HashMap keys the columns by name, so the order of these put calls
        // does not need to follow the CREATE text.
        final HashMap<String, TableInfo.Column> _columnsCertificateAutofillFields = new HashMap<>(3);
        _columnsCertificateAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCertificateAutofillFields.put("example", new TableInfo.Column("example", "TEXT", false, 0, null, 1));
        _columnsCertificateAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCertificateAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCertificateAutofillFields = new HashSet<>(0);
        final TableInfo _infoCertificateAutofillFields = new TableInfo("certificate_autofill_fields", _columnsCertificateAutofillFields, _foreignKeysCertificateAutofillFields, _indicesCertificateAutofillFields);
        final TableInfo _existingCertificateAutofillFields = TableInfo.read(_db, "certificate_autofill_fields");
        if (!_infoCertificateAutofillFields.equals(_existingCertificateAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate_autofill_fields(com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoCertificateAutofillFields + "\n"
                  + " Found:\n" + _existingCertificateAutofillFields);
        }
        // The certificate category, citizenship, eye colour and hair colour tables that follow use
        // the same two-entry id and name layout as the fleet table.
        final HashMap<String, TableInfo.Column> _columnsCertificateCategoryAutofillFields = new HashMap<>(2);
        _columnsCertificateCategoryAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCertificateCategoryAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCertificateCategoryAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCertificateCategoryAutofillFields = new HashSet<>(0);
        final TableInfo _infoCertificateCategoryAutofillFields = new TableInfo("certificate_category_autofill_fields", _columnsCertificateCategoryAutofillFields, _foreignKeysCertificateCategoryAutofillFields, _indicesCertificateCategoryAutofillFields);
        final TableInfo _existingCertificateCategoryAutofillFields = TableInfo.read(_db, "certificate_category_autofill_fields");
        if (!_infoCertificateCategoryAutofillFields.equals(_existingCertificateCategoryAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate_category_autofill_fields(com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoCertificateCategoryAutofillFields + "\n"
                  + " Found:\n" + _existingCertificateCategoryAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsCitizenshipAutofillFields = new HashMap<>(2);
        _columnsCitizenshipAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCitizenshipAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCitizenshipAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCitizenshipAutofillFields = new HashSet<>(0);
        final TableInfo _infoCitizenshipAutofillFields = new TableInfo("citizenship_autofill_fields", _columnsCitizenshipAutofillFields, _foreignKeysCitizenshipAutofillFields, _indicesCitizenshipAutofillFields);
        final TableInfo _existingCitizenshipAutofillFields = TableInfo.read(_db, "citizenship_autofill_fields");
        if (!_infoCitizenshipAutofillFields.equals(_existingCitizenshipAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "citizenship_autofill_fields(com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoCitizenshipAutofillFields + "\n"
                  + " Found:\n" + _existingCitizenshipAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsEyeColorAutofillFields = new HashMap<>(2);
        _columnsEyeColorAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEyeColorAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysEyeColorAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesEyeColorAutofillFields = new HashSet<>(0);
        final TableInfo _infoEyeColorAutofillFields = new TableInfo("eye_color_autofill_fields", _columnsEyeColorAutofillFields, _foreignKeysEyeColorAutofillFields, _indicesEyeColorAutofillFields);
        final TableInfo _existingEyeColorAutofillFields = TableInfo.read(_db, "eye_color_autofill_fields");
        if (!_infoEyeColorAutofillFields.equals(_existingEyeColorAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "eye_color_autofill_fields(com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoEyeColorAutofillFields + "\n"
                  + " Found:\n" + _existingEyeColorAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsHairColorAutofillFields = new HashMap<>(2);
        _columnsHairColorAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHairColorAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysHairColorAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesHairColorAutofillFields = new HashSet<>(0);
        final TableInfo _infoHairColorAutofillFields = new TableInfo("hair_color_autofill_fields", _columnsHairColorAutofillFields, _foreignKeysHairColorAutofillFields, _indicesHairColorAutofillFields);
        final TableInfo _existingHairColorAutofillFields = TableInfo.read(_db, "hair_color_autofill_fields");
        if (!_infoHairColorAutofillFields.equals(_existingHairColorAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "hair_color_autofill_fields(com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoHairColorAutofillFields + "\n"
                  + " Found:\n" + _existingHairColorAutofillFields);
        }
        // The initial capacity of 17 matches the column count; sixteen entries carry notNull
        // false, so making any of those columns required means changing both the CREATE text and
        // the flag here.
        final HashMap<String, TableInfo.Column> _columnsApplication = new HashMap<>(17);
        _columnsApplication.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsApplication.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, 1));
        _columnsApplication.put("readiness", new TableInfo.Column("readiness", "TEXT", false, 0, null, 1));
        _columnsApplication.put("citizenship", new TableInfo.Column("citizenship", "TEXT", false, 0, null, 1));
        _columnsApplication.put("marital_status", new TableInfo.Column("marital_status", "TEXT", false, 0, null, 1));
        _columnsApplication.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsApplication.put("salary_min", new TableInfo.Column("salary_min", "TEXT", false, 0, null, 1));
        _columnsApplication.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
        _columnsApplication.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsApplication.put("shoes", new TableInfo.Column("shoes", "TEXT", false, 0, null, 1));
        _columnsApplication.put("clothes", new TableInfo.Column("clothes", "TEXT", false, 0, null, 1));
        _columnsApplication.put("hair_color", new TableInfo.Column("hair_color", "TEXT", false, 0, null, 1));
        _columnsApplication.put("eye_color", new TableInfo.Column("eye_color", "TEXT", false, 0, null, 1));
        _columnsApplication.put("additional_info", new TableInfo.Column("additional_info", "TEXT", false, 0, null, 1));
        _columnsApplication.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsApplication.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsApplication.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysApplication = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesApplication = new HashSet<>(0);
        final TableInfo _infoApplication = new TableInfo("application", _columnsApplication, _foreignKeysApplication, _indicesApplication);
        final TableInfo _existingApplication = TableInfo.read(_db, "application");
        if (!_infoApplication.equals(_existingApplication)) {
          return new RoomOpenHelper.ValidationResult(false, "application(com.sydatix.norlavo.database.entity.ApplicationEntity).\n"
                  + " Expected:\n" + _infoApplication + "\n"
                  + " Found:\n" + _existingApplication);
        }
        // The two INTEGER references are checked only for type and nullability; with no foreign
        // key expected, the empty set must stay empty as long as the CREATE text declares none.
        final HashMap<String, TableInfo.Column> _columnsApplicationEducation = new HashMap<>(4);
        _columnsApplicationEducation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsApplicationEducation.put("education_institution", new TableInfo.Column("education_institution", "INTEGER", true, 0, null, 1));
        _columnsApplicationEducation.put("speciality", new TableInfo.Column("speciality", "INTEGER", true, 0, null, 1));
        _columnsApplicationEducation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysApplicationEducation = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesApplicationEducation = new HashSet<>(0);
        final TableInfo _infoApplicationEducation = new TableInfo("application_education", _columnsApplicationEducation, _foreignKeysApplicationEducation, _indicesApplicationEducation);
        final TableInfo _existingApplicationEducation = TableInfo.read(_db, "application_education");
        if (!_infoApplicationEducation.equals(_existingApplicationEducation)) {
          return new RoomOpenHelper.ValidationResult(false, "application_education(com.sydatix.norlavo.database.entity.ApplicationEducationEntity).\n"
                  + " Expected:\n" + _infoApplicationEducation + "\n"
                  + " Found:\n" + _existingApplicationEducation);
        }
        final HashMap<String, TableInfo.Column> _columnsInstitutionAutofillFields = new HashMap<>(2);
        _columnsInstitutionAutofillFields.put("institution_id", new TableInfo.Column("institution_id", "INTEGER", true, 1, null, 1));
        _columnsInstitutionAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysInstitutionAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesInstitutionAutofillFields = new HashSet<>(0);
        final TableInfo _infoInstitutionAutofillFields = new TableInfo("institution_autofill_fields", _columnsInstitutionAutofillFields, _foreignKeysInstitutionAutofillFields, _indicesInstitutionAutofillFields);
        final TableInfo _existingInstitutionAutofillFields = TableInfo.read(_db, "institution_autofill_fields");
        if (!_infoInstitutionAutofillFields.equals(_existingInstitutionAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "institution_autofill_fields(com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoInstitutionAutofillFields + "\n"
                  + " Found:\n" + _existingInstitutionAutofillFields);
        }
        // speciality_id is the key here at position 1, whereas in institution_with_specialities
        // the same column name sits at key position 2.
        final HashMap<String, TableInfo.Column> _columnsInstitutionSpecialityAutofillFields = new HashMap<>(2);
        _columnsInstitutionSpecialityAutofillFields.put("speciality_id", new TableInfo.Column("speciality_id", "INTEGER", true, 1, null, 1));
        _columnsInstitutionSpecialityAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysInstitutionSpecialityAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesInstitutionSpecialityAutofillFields = new HashSet<>(0);
        final TableInfo _infoInstitutionSpecialityAutofillFields = new TableInfo("institution_speciality_autofill_fields", _columnsInstitutionSpecialityAutofillFields, _foreignKeysInstitutionSpecialityAutofillFields, _indicesInstitutionSpecialityAutofillFields);
        final TableInfo _existingInstitutionSpecialityAutofillFields = TableInfo.read(_db, "institution_speciality_autofill_fields");
        if (!_infoInstitutionSpecialityAutofillFields.equals(_existingInstitutionSpecialityAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "institution_speciality_autofill_fields(com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoInstitutionSpecialityAutofillFields + "\n"
                  + " Found:\n" + _existingInstitutionSpecialityAutofillFields);
        }
        // Capacity 13 matches the column count; hp is the only entry with notNull false.
        final HashMap<String, TableInfo.Column> _columnsApplicationVessel = new HashMap<>(13);
        _columnsApplicationVessel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsApplicationVessel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsApplicationVessel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsApplicationVessel.put("engine", new TableInfo.Column("engine", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsApplicationVessel.put("date_from", new TableInfo.Column("date_from", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("date_till", new TableInfo.Column("date_till", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("ship_owner", new TableInfo.Column("ship_owner", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("year", new TableInfo.Column("year", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("crew_agency", new TableInfo.Column("crew_agency", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("dwt", new TableInfo.Column("dwt", "TEXT", true, 0, null, 1));
        _columnsApplicationVessel.put("hp", new TableInfo.Column("hp", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysApplicationVessel = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesApplicationVessel = new HashSet<>(0);
        final TableInfo _infoApplicationVessel = new TableInfo("application_vessel", _columnsApplicationVessel, _foreignKeysApplicationVessel, _indicesApplicationVessel);
        final TableInfo _existingApplicationVessel = TableInfo.read(_db, "application_vessel");
        if (!_infoApplicationVessel.equals(_existingApplicationVessel)) {
          return new RoomOpenHelper.ValidationResult(false, "application_vessel(com.sydatix.norlavo.database.entity.ApplicationVesselEntity).\n"
                  + " Expected:\n" + _infoApplicationVessel + "\n"
                  + " Found:\n" + _existingApplicationVessel);
        }
        // All six entries are required, with the TEXT id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsApplicationCrewAgency = new HashMap<>(6);
        _columnsApplicationCrewAgency.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsApplicationCrewAgency.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsApplicationCrewAgency.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsApplicationCrewAgency.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsApplicationCrewAgency.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsApplicationCrewAgency.put("contact_person", new TableInfo.Column("contact_person", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysApplicationCrewAgency = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesApplicationCrewAgency = new HashSet<>(0);
        final TableInfo _infoApplicationCrewAgency = new TableInfo("application_crew_agency", _columnsApplicationCrewAgency, _foreignKeysApplicationCrewAgency, _indicesApplicationCrewAgency);
        final TableInfo _existingApplicationCrewAgency = TableInfo.read(_db, "application_crew_agency");
        if (!_infoApplicationCrewAgency.equals(_existingApplicationCrewAgency)) {
          return new RoomOpenHelper.ValidationResult(false, "application_crew_agency(com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity).\n"
                  + " Expected:\n" + _infoApplicationCrewAgency + "\n"
                  + " Found:\n" + _existingApplicationCrewAgency);
        }
        // vessel_flag_autofill_fields, and further down vessel_type_autofill_fields and
        // vessel_engine_autofill_fields, use the same id and name layout as the fleet table.
        final HashMap<String, TableInfo.Column> _columnsVesselFlagAutofillFields = new HashMap<>(2);
        _columnsVesselFlagAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVesselFlagAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysVesselFlagAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesVesselFlagAutofillFields = new HashSet<>(0);
        final TableInfo _infoVesselFlagAutofillFields = new TableInfo("vessel_flag_autofill_fields", _columnsVesselFlagAutofillFields, _foreignKeysVesselFlagAutofillFields, _indicesVesselFlagAutofillFields);
        final TableInfo _existingVesselFlagAutofillFields = TableInfo.read(_db, "vessel_flag_autofill_fields");
        if (!_infoVesselFlagAutofillFields.equals(_existingVesselFlagAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "vessel_flag_autofill_fields(com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoVesselFlagAutofillFields + "\n"
                  + " Found:\n" + _existingVesselFlagAutofillFields);
        }
        // Neither entry has key position 0, because both columns belong to the composite key; both
        // are also NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInstitutionWithSpecialities = new HashMap<>(2);
        // The key positions 1 and 2 follow the order of PRIMARY KEY(`institution_id`,
        // `speciality_id`) in createAllTables(). Reordering the key in the SQL means swapping these numbers too.
        _columnsInstitutionWithSpecialities.put("institution_id", new TableInfo.Column("institution_id", "INTEGER", true, 1, null, 1));
        _columnsInstitutionWithSpecialities.put("speciality_id", new TableInfo.Column("speciality_id", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysInstitutionWithSpecialities = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesInstitutionWithSpecialities = new HashSet<>(0);
        final TableInfo _infoInstitutionWithSpecialities = new TableInfo("institution_with_specialities", _columnsInstitutionWithSpecialities, _foreignKeysInstitutionWithSpecialities, _indicesInstitutionWithSpecialities);
        final TableInfo _existingInstitutionWithSpecialities = TableInfo.read(_db, "institution_with_specialities");
        if (!_infoInstitutionWithSpecialities.equals(_existingInstitutionWithSpecialities)) {
          // This table maps to a cross-reference class rather than to a class named like the other
          // entities, as the name in the message shows.
          return new RoomOpenHelper.ValidationResult(false, "institution_with_specialities(com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef).\n"
                  + " Expected:\n" + _infoInstitutionWithSpecialities + "\n"
                  + " Found:\n" + _existingInstitutionWithSpecialities);
        }
        final HashMap<String, TableInfo.Column> _columnsVesselTypeAutofillFields = new HashMap<>(2);
        _columnsVesselTypeAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVesselTypeAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysVesselTypeAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesVesselTypeAutofillFields = new HashSet<>(0);
        final TableInfo _infoVesselTypeAutofillFields = new TableInfo("vessel_type_autofill_fields", _columnsVesselTypeAutofillFields, _foreignKeysVesselTypeAutofillFields, _indicesVesselTypeAutofillFields);
        final TableInfo _existingVesselTypeAutofillFields = TableInfo.read(_db, "vessel_type_autofill_fields");
        if (!_infoVesselTypeAutofillFields.equals(_existingVesselTypeAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "vessel_type_autofill_fields(com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoVesselTypeAutofillFields + "\n"
                  + " Found:\n" + _existingVesselTypeAutofillFields);
        }
        final HashMap<String, TableInfo.Column> _columnsVesselEngineAutofillFields = new HashMap<>(2);
        _columnsVesselEngineAutofillFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVesselEngineAutofillFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysVesselEngineAutofillFields = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesVesselEngineAutofillFields = new HashSet<>(0);
        final TableInfo _infoVesselEngineAutofillFields = new TableInfo("vessel_engine_autofill_fields", _columnsVesselEngineAutofillFields, _foreignKeysVesselEngineAutofillFields, _indicesVesselEngineAutofillFields);
        final TableInfo _existingVesselEngineAutofillFields = TableInfo.read(_db, "vessel_engine_autofill_fields");
        if (!_infoVesselEngineAutofillFields.equals(_existingVesselEngineAutofillFields)) {
          return new RoomOpenHelper.ValidationResult(false, "vessel_engine_autofill_fields(com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity).\n"
                  + " Expected:\n" + _infoVesselEngineAutofillFields + "\n"
                  + " Found:\n" + _existingVesselEngineAutofillFields);
        }
        // Nine entries; besides id, price is the only INTEGER and image the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPremium = new HashMap<>(9);
        _columnsPremium.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPremium.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPremium.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPremium.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsPremium.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsPremium.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPremium.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsPremium.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsPremium.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPremium = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesPremium = new HashSet<>(0);
        final TableInfo _infoPremium = new TableInfo("premium", _columnsPremium, _foreignKeysPremium, _indicesPremium);
        final TableInfo _existingPremium = TableInfo.read(_db, "premium");
        if (!_infoPremium.equals(_existingPremium)) {
          return new RoomOpenHelper.ValidationResult(false, "premium(com.sydatix.norlavo.database.entity.PremiumEntity).\n"
                  + " Expected:\n" + _infoPremium + "\n"
                  + " Found:\n" + _existingPremium);
        }
        // Checked last, so a mismatch here is reported only when every earlier table matches; the
        // id is TEXT here, unlike the INTEGER id of premium.
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<>(9);
        _columnsService.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsService.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsService.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsService.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsService.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsService.put("postcode", new TableInfo.Column("postcode", "TEXT", true, 0, null, 1));
        _columnsService.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsService.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsService.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysService = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<>(0);
        final TableInfo _infoService = new TableInfo("service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(_db, "service");
        if (!_infoService.equals(_existingService)) {
          return new RoomOpenHelper.ValidationResult(false, "service(com.sydatix.norlavo.database.entity.CompanyEntity).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        // Reached only when all twenty-two tables match; a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3819fa35781133507666bb1bcff19094", "1e9dbcbacf9f5695e90bf83bfa25cc8e");
    // The two strings just above are RoomOpenHelper's identity hash, which has to equal the one
    // createAllTables() writes into room_master_table, and its legacy hash, which Room also
    // accepts when it compares a stored hash.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context stops the build here with IllegalArgumentException; the RoomOpenHelper built
    // above has not touched any file yet.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name is passed on exactly as configured, and for the platform helper a null name means
    // an in-memory database. The RoomOpenHelper is installed as the callback, so it receives
    // create, upgrade and open events from the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper; it
    // is returned unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room calls this during initialization; the tracker gives each listed table name an id, and in
   * onOpen() it installs its change log on the live connection.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because no statement in createAllTables() creates a view or a virtual table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 22 names must match the tables created in createAllTables(). room_master_table is left out, just as
    // clearAllTables() never clears it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "norlavo","fleet_autofill_fields","english_autofill_fields","position_autofill_fields","norlavo_certificate","certificate_autofill_fields","certificate_category_autofill_fields","citizenship_autofill_fields","eye_color_autofill_fields","hair_color_autofill_fields","application","application_education","institution_autofill_fields","institution_speciality_autofill_fields","application_vessel","application_crew_agency","vessel_flag_autofill_fields","institution_with_specialities","vessel_type_autofill_fields","vessel_engine_autofill_fields","premium","service");
  }

  /**
   * Empties the app tables but keeps their schema and the stored identity hash.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the DELETEs, checkpoint and VACUUM all block.
    assertNotMainThread();
    // Opens the database if it is not open yet, so on a fresh file the open helper runs
    // createAllTables() before any DELETE.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful() is skipped, but endTransaction() and the checkpoint and VACUUM steps in the
      // finally block still run. No table declares a foreign key, so the order of these deletes
      // does not depend on constraints. Each DELETE has no WHERE clause and removes every row.
      // room_master_table is not touched.
      beginTransaction();
      _db.execSQL("DELETE FROM `norlavo`");
      _db.execSQL("DELETE FROM `fleet_autofill_fields`");
      _db.execSQL("DELETE FROM `english_autofill_fields`");
      _db.execSQL("DELETE FROM `position_autofill_fields`");
      _db.execSQL("DELETE FROM `norlavo_certificate`");
      _db.execSQL("DELETE FROM `certificate_autofill_fields`");
      _db.execSQL("DELETE FROM `certificate_category_autofill_fields`");
      _db.execSQL("DELETE FROM `citizenship_autofill_fields`");
      _db.execSQL("DELETE FROM `eye_color_autofill_fields`");
      _db.execSQL("DELETE FROM `hair_color_autofill_fields`");
      _db.execSQL("DELETE FROM `application`");
      _db.execSQL("DELETE FROM `application_education`");
      _db.execSQL("DELETE FROM `institution_autofill_fields`");
      _db.execSQL("DELETE FROM `institution_speciality_autofill_fields`");
      _db.execSQL("DELETE FROM `application_vessel`");
      _db.execSQL("DELETE FROM `application_crew_agency`");
      _db.execSQL("DELETE FROM `vessel_flag_autofill_fields`");
      _db.execSQL("DELETE FROM `institution_with_specialities`");
      _db.execSQL("DELETE FROM `vessel_type_autofill_fields`");
      _db.execSQL("DELETE FROM `vessel_engine_autofill_fields`");
      _db.execSQL("DELETE FROM `premium`");
      _db.execSQL("DELETE FROM `service`");
      // Marks the transaction for commit; reached only when every DELETE before it has succeeded.
      setTransactionSuccessful();
    } finally {
      // Commits when marked successful and otherwise rolls back every DELETE; RoomDatabase's
      // endTransaction() also lets the invalidation tracker tell observers that the cleared tables
      // changed.
      endTransaction();
      // Checkpoint the WAL and reclaim space unless still inside a transaction.
      final SupportSQLiteDatabase _frameworkDb = _db;
      _frameworkDb.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this method was itself
      // called within an outer transaction that the endTransaction() above did not close.
      if (!_frameworkDb.inTransaction()) {
        // Rebuilds the file so that the pages freed by the DELETEs go back to the file system
        // instead of staying as free pages.
        _frameworkDb.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single FleetAutofillFieldDaoImpl cached in _fleetAutofillFieldDao, building it on
   * the first call.
   */
  public FleetAutofillFieldDao fleetAutofillFieldDao() {
    // Fast path: this class never sets the field back to null, so once it is non-null an unlocked
    // read is enough and no lock is taken.
    if (_fleetAutofillFieldDao != null) {
      return _fleetAutofillFieldDao;
    } else {
      // Every getter locks the same monitor, this database object, so building two different DAOs
      // for the first time also happens one after the other, not only two builds of the same one.
      synchronized(this) {
        if(_fleetAutofillFieldDao == null) {
          // The volatile write happens only after the constructor returns, which publishes a
          // finished object to threads on the fast path.
          _fleetAutofillFieldDao = new FleetAutofillFieldDaoImpl(this);
        }
        return _fleetAutofillFieldDao;
      }
    }
  }

  /**
   * Same double-checked pattern as above. _vesselEngineAutofillFieldDao caches one
   * VesselEngineAutofillFieldDaoImpl for the life of this object.
   */
  public VesselEngineAutofillFieldDao vesselEngineAutofillFieldDao() {
    // A null here means either that no call has happened yet or that another thread is building
    // the DAO right now; both cases go on to the locked re-check.
    if (_vesselEngineAutofillFieldDao != null) {
      return _vesselEngineAutofillFieldDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have stored a DAO between the
        // unlocked read and entering this block; without it two instances could be built.
        if(_vesselEngineAutofillFieldDao == null) {
          _vesselEngineAutofillFieldDao = new VesselEngineAutofillFieldDaoImpl(this);
        }
        return _vesselEngineAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one PositionAutofillFieldDaoImpl in _positionAutofillFieldDao. It is created under the
   * shared lock on the first call only.
   */
  public PositionAutofillFieldDao positionAutofillFieldDao() {
    // Non-null only after a finished construction, since the field is written only once the
    // constructor has returned.
    if (_positionAutofillFieldDao != null) {
      return _positionAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_positionAutofillFieldDao == null) {
          // If the constructor throws, the field stays null, the lock is released and the
          // exception reaches the caller; the next call tries again.
          _positionAutofillFieldDao = new PositionAutofillFieldDaoImpl(this);
        }
        return _positionAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one NorlavoDaoImpl in _norlavoDao. Later calls return the same instance without
   * locking.
   */
  public NorlavoDao norlavoDao() {
    if (_norlavoDao != null) {
      return _norlavoDao;
    } else {
      synchronized(this) {
        if(_norlavoDao == null) {
          // The constructor runs while holding the lock on this database, so a slow constructor
          // delays every other thread making its first call to any of these getters.
          _norlavoDao = new NorlavoDaoImpl(this);
        }
        return _norlavoDao;
      }
    }
  }

  /**
   * Caches one CompanyDaoImpl in _companyDao. The null check runs twice so that racing
   * callers get a single instance.
   */
  public CompanyDao companyDao() {
    if (_companyDao != null) {
      return _companyDao;
    } else {
      synchronized(this) {
        // Reached by at most one thread per instance; later threads entering the block find the
        // field set and skip to the return.
        if(_companyDao == null) {
          _companyDao = new CompanyDaoImpl(this);
        }
        // Returns from inside the block while the lock is still held, so the value read is the one
        // just stored or found under the same lock.
        return _companyDao;
      }
    }
  }

  /**
   * Caches one CertificateDaoImpl in _norlavoCertificateDao. It is built once under the lock on this object.
   */
  public NorlavoCertificateDao norlavoCertificateDao() {
    if (_norlavoCertificateDao != null) {
      return _norlavoCertificateDao;
    } else {
      synchronized(this) {
        if(_norlavoCertificateDao == null) {
          // Whichever class is built here, callers see it only through the NorlavoCertificateDao
          // type of the field and this getter.
          _norlavoCertificateDao = new CertificateDaoImpl(this);
        }
        return _norlavoCertificateDao;
      }
    }
  }

  /**
   * Caches one CertificateAutofillFieldDaoImpl in _certificateAutofillFieldDao. It is created on the
   * first call only.
   */
  public CertificateAutofillFieldDao certificateAutofillFieldDao() {
    // This path reads the volatile field twice, for the test and for the return; both reads see
    // the same object because nothing in this class clears it.
    if (_certificateAutofillFieldDao != null) {
      return _certificateAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_certificateAutofillFieldDao == null) {
          _certificateAutofillFieldDao = new CertificateAutofillFieldDaoImpl(this);
        }
        return _certificateAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one CertificateCategoryAutofillFieldDaoImpl in _certificateCategoryAutofillFieldDao. Callers that
   * arrive after it is set skip the lock.
   */
  public CertificateCategoryAutofillFieldDao certificateCategoryAutofillFieldDao() {
    if (_certificateCategoryAutofillFieldDao != null) {
      return _certificateCategoryAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_certificateCategoryAutofillFieldDao == null) {
          // Built with this database as its only argument, like every DAO in this class.
          _certificateCategoryAutofillFieldDao = new CertificateCategoryAutofillFieldDaoImpl(this);
        }
        return _certificateCategoryAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one CitizenshipAutofillFieldDaoImpl in _citizenshipAutofillFieldDao. It is built at
   * most once per database instance.
   */
  public CitizenshipAutofillFieldDao citizenshipAutofillFieldDao() {
    if (_citizenshipAutofillFieldDao != null) {
      return _citizenshipAutofillFieldDao;
    } else {
      synchronized(this) {
        // The check under the lock is the only place where construction is decided, so two racing
        // callers end up with the same object.
        if(_citizenshipAutofillFieldDao == null) {
          _citizenshipAutofillFieldDao = new CitizenshipAutofillFieldDaoImpl(this);
        }
        return _citizenshipAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one EyeColorAutofillFieldDaoImpl in _eyeColorAutofillFieldDao. It is created under the
   * shared lock on the first call.
   */
  public EyeColorAutofillFieldDao eyeColorAutofillFieldDao() {
    if (_eyeColorAutofillFieldDao != null) {
      return _eyeColorAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_eyeColorAutofillFieldDao == null) {
          // Only the first successful call gets here; its result is shared by every later caller.
          _eyeColorAutofillFieldDao = new EyeColorAutofillFieldDaoImpl(this);
        }
        return _eyeColorAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one HairColorDaoImpl in _hairColorDao. Later calls return the stored
   * instance directly.
   */
  public HairColorDao hairColorDao() {
    if (_hairColorDao != null) {
      return _hairColorDao;
    } else {
      synchronized(this) {
        if(_hairColorDao == null) {
          // Stored in _hairColorDao, which is typed by the HairColorDao interface rather than by
          // the implementation class.
          _hairColorDao = new HairColorDaoImpl(this);
        }
        return _hairColorDao;
      }
    }
  }

  /**
   * Caches one VesselFlagDaoImpl in _vesselFlagDao. The second null check keeps racing
   * threads from building two.
   */
  public VesselFlagDao vesselFlagDao() {
    if (_vesselFlagDao != null) {
      return _vesselFlagDao;
    } else {
      synchronized(this) {
        if(_vesselFlagDao == null) {
          // Calls on other threads that find the field already set never wait for this lock.
          _vesselFlagDao = new VesselFlagDaoImpl(this);
        }
        return _vesselFlagDao;
      }
    }
  }

  /**
   * Caches one InstitutionFacultyDaoImpl in _institutionSpecialityDao. It is built at most
   * once per database instance.
   */
  public InstitutionSpecialityDao institutionSpecialityDao() {
    if (_institutionSpecialityDao != null) {
      return _institutionSpecialityDao;
    } else {
      synchronized(this) {
        if(_institutionSpecialityDao == null) {
          // Built as InstitutionFacultyDaoImpl and returned through the InstitutionSpecialityDao
          // type that the field and this getter declare.
          _institutionSpecialityDao = new InstitutionFacultyDaoImpl(this);
        }
        return _institutionSpecialityDao;
      }
    }
  }

  /**
   * Caches one VesselTypeDaoImpl in _vesselTypeDao. It is created on the first call and
   * reused after that.
   */
  public VesselTypeDao vesselTypeDao() {
    if (_vesselTypeDao != null) {
      return _vesselTypeDao;
    } else {
      synchronized(this) {
        if(_vesselTypeDao == null) {
          // After this assignment the fast path above serves all later calls without locking.
          _vesselTypeDao = new VesselTypeDaoImpl(this);
        }
        return _vesselTypeDao;
      }
    }
  }

  /**
   * Caches one ApplicationCrewAgencyDaoImpl in _applicationCrewAgencyDao. It is built once under the
   * lock on this object.
   */
  public ApplicationCrewAgencyDao applicationCrewAgencyDao() {
    if (_applicationCrewAgencyDao != null) {
      return _applicationCrewAgencyDao;
    } else {
      synchronized(this) {
        if(_applicationCrewAgencyDao == null) {
          // A thread waiting on the lock here while another builds a different DAO resumes once
          // that build ends, then finds this field either set or still null and acts on that.
          _applicationCrewAgencyDao = new ApplicationCrewAgencyDaoImpl(this);
        }
        return _applicationCrewAgencyDao;
      }
    }
  }

  /**
   * Caches one ApplicationDaoImpl in _applicationDao. Callers that arrive after it is set skip
   * the lock.
   */
  public ApplicationDao applicationDao() {
    if (_applicationDao != null) {
      return _applicationDao;
    } else {
      synchronized(this) {
        if(_applicationDao == null) {
          // Constructed once per database object; a second AppRoomDatabase_Impl instance builds
          // its own DAO.
          _applicationDao = new ApplicationDaoImpl(this);
        }
        return _applicationDao;
      }
    }
  }

  /**
   * Caches one ApplicationEducationDaoImpl in _applicationEducationDao. The double check yields a
   * single instance under concurrent calls.
   */
  public ApplicationEducationDao applicationEducationDao() {
    if (_applicationEducationDao != null) {
      return _applicationEducationDao;
    } else {
      synchronized(this) {
        if(_applicationEducationDao == null) {
          // The field becomes visible to other threads only when this write completes, never
          // half-built.
          _applicationEducationDao = new ApplicationEducationDaoImpl(this);
        }
        return _applicationEducationDao;
      }
    }
  }

  /**
   * Caches one InstitutionAutofillFieldDaoImpl in _institutionAutofillFieldDao. It is created on the
   * first call only.
   */
  public InstitutionAutofillFieldDao institutionAutofillFieldDao() {
    if (_institutionAutofillFieldDao != null) {
      return _institutionAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_institutionAutofillFieldDao == null) {
          // If construction fails, nothing is cached, so an error here recurs on each call until
          // the constructor succeeds.
          _institutionAutofillFieldDao = new InstitutionAutofillFieldDaoImpl(this);
        }
        return _institutionAutofillFieldDao;
      }
    }
  }

  /**
   * Caches one ApplicationVesselDaoImpl in _applicationVesselDao. Later calls return the same instance
   * without locking.
   */
  public ApplicationVesselDao applicationVesselDao() {
    if (_applicationVesselDao != null) {
      return _applicationVesselDao;
    } else {
      synchronized(this) {
        if(_applicationVesselDao == null) {
          // Holding the lock of this object here also blocks any other code that synchronizes on
          // this database instance.
          _applicationVesselDao = new ApplicationVesselDaoImpl(this);
        }
        return _applicationVesselDao;
      }
    }
  }

  /**
   * Caches one PremiumDaoImpl in _premiumDao. It is built once under the shared lock.
   */
  public PremiumDao premiumDao() {
    if (_premiumDao != null) {
      return _premiumDao;
    } else {
      synchronized(this) {
        if(_premiumDao == null) {
          // Like the others, this DAO is bound to this database instance for as long as the
          // instance lives.
          _premiumDao = new PremiumDaoImpl(this);
        }
        return _premiumDao;
      }
    }
  }

  /**
   * Caches one EnglishAutofillFieldDaoImpl in _englishAutofillFieldDao. It is created on the first call and reused after
   * that.
   */
  public EnglishAutofillFieldDao englishAutofillFieldDao() {
    if (_englishAutofillFieldDao != null) {
      return _englishAutofillFieldDao;
    } else {
      synchronized(this) {
        if(_englishAutofillFieldDao == null) {
          // Lazy creation means no English autofill DAO exists until the first call, and DAOs that
          // are never requested are never built.
          _englishAutofillFieldDao = new EnglishAutofillFieldDaoImpl(this);
        }
        return _englishAutofillFieldDao;
      }
    }
  }

}
