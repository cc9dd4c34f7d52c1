/*
 * Room implementation of AppDatabase for two tables, pilots and pilot_times. createOpenHelper
 * builds the SQLite open helper, and its delegate creates, validates, drops and opens that schema
 * at version 6. createInvalidationTracker watches both tables so Room can send change
 * notifications. clearAllTables empties both tables in one transaction. The two DAO getters each
 * create at most one DAO for this database object and pass this object to it.
 */
package ru.pelnovia.racecontrol.data.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao_Impl;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked null check in getPilotTimeDao sees a DAO only once another thread
   * has fully built and published it.
   */
  private volatile PilotTimeDao _pilotTimeDao;

  /**
   * Volatile for the same reason, for the unlocked check in getPilotDao.
   */
  private volatile PilotDao _pilotDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is the schema version. RoomOpenHelper compares it with the version on disk to
    // decide whether to create the tables, migrate them, or (where allowed) drop and recreate them
    // through dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `pilots` (`idDb` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `loop` INTEGER NOT NULL, `place` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pilot_times` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lap` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, `pilotId` INTEGER NOT NULL)");
        // room_master_table holds one row with the fixed id 42. INSERT OR REPLACE overwrites that
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the first hash string passed to RoomOpenHelper
        // below. On later opens, a mismatch means the schema differs from the one this code
        // expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cdcd9f8e2285b8725fa3441127bd681')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pilots`");
        db.execSQL("DROP TABLE IF EXISTS `pilot_times`");
        // Runs only during a destructive migration. Callbacks are told after both tables have been
        // dropped, and the null check lets the database work with no callbacks registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs once, after createAllTables, when the database file is created for the first time.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The order matters: mDatabase must be set before the invalidation tracker is initialised,
        // and the tracker must be ready before user onOpen callbacks run, so that those callbacks
        // can already query and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run, so a migration that changes tables
        // does not fire stale triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each expected column is given as (name, type, notNull, primary-key position, default,
        // origin). For example, idDb is key position 1 and is not marked NOT NULL, matching the
        // CREATE TABLE above. The columns id, loop and place are NOT NULL, and their position 0
        // means they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPilots = new HashMap<String, TableInfo.Column>(4);
        _columnsPilots.put("idDb", new TableInfo.Column("idDb", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilots.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilots.put("loop", new TableInfo.Column("loop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilots.put("place", new TableInfo.Column("place", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPilots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPilots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPilots = new TableInfo("pilots", _columnsPilots, _foreignKeysPilots, _indicesPilots);
        final TableInfo _existingPilots = TableInfo.read(db, "pilots");
        // Any difference in columns, foreign keys or indices makes validation fail with an
        // Expected/Found message. pilot_times is checked only after pilots passes.
        if (!_infoPilots.equals(_existingPilots)) {
          return new RoomOpenHelper.ValidationResult(false, "pilots(ru.pelnovia.racecontrol.data.entity.Pilot).\n"
                  + " Expected:\n" + _infoPilots + "\n"
                  + " Found:\n" + _existingPilots);
        }
        final HashMap<String, TableInfo.Column> _columnsPilotTimes = new HashMap<String, TableInfo.Column>(4);
        // The same pattern as pilots: id is key position 1 and may be null, while lap, timeMillis
        // and pilotId are NOT NULL and not part of the key.
        _columnsPilotTimes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotTimes.put("lap", new TableInfo.Column("lap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotTimes.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPilotTimes.put("pilotId", new TableInfo.Column("pilotId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPilotTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPilotTimes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPilotTimes = new TableInfo("pilot_times", _columnsPilotTimes, _foreignKeysPilotTimes, _indicesPilotTimes);
        final TableInfo _existingPilotTimes = TableInfo.read(db, "pilot_times");
        if (!_infoPilotTimes.equals(_existingPilotTimes)) {
          return new RoomOpenHelper.ValidationResult(false, "pilot_times(ru.pelnovia.racecontrol.data.entity.PilotTime).\n"
                  + " Expected:\n" + _infoPilotTimes + "\n"
                  + " Found:\n" + _existingPilotTimes);
        }
        // Both tables match what this code expects, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cdcd9f8e2285b8725fa3441127bd681", "7d8bac598072f7163d285c71dfdcb32e");
    // The helper opens the file named by the Room configuration and routes every create, upgrade
    // and open through the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are tracked. No shadow tables or views are declared, so both maps
    // are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pilots","pilot_times");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pilots`");
      _db.execSQL("DELETE FROM `pilot_times`");
      // The deletes commit only if both succeed; otherwise endTransaction rolls both back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even when a delete fails. The full WAL checkpoint writes the log back
      // into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller already held an
      // outer transaction that endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation requires, so Room can
    // check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PilotTimeDao.class, PilotTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PilotDao.class, PilotDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so the list is empty whatever specs are passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PilotTimeDao getPilotTimeDao() {
    // Fast path with no lock once the DAO exists.
    if (_pilotTimeDao != null) {
      return _pilotTimeDao;
    } else {
      // Locks on this database object and checks again, so two threads racing past the first check
      // still create only one PilotTimeDao_Impl.
      synchronized(this) {
        if(_pilotTimeDao == null) {
          _pilotTimeDao = new PilotTimeDao_Impl(this);
        }
        return _pilotTimeDao;
      }
    }
  }

  @Override
  public PilotDao getPilotDao() {
    if (_pilotDao != null) {
      return _pilotDao;
    } else {
      // Same double-checked pattern as getPilotTimeDao, so only one PilotDao_Impl is built for
      // this database object.
      synchronized(this) {
        if(_pilotDao == null) {
          _pilotDao = new PilotDao_Impl(this);
        }
        return _pilotDao;
      }
    }
  }
}
