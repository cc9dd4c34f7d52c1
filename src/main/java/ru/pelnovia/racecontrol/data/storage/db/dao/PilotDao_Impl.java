/*
 * Stores and reads Pilot rows in the `pilots` table of a Room database, implementing PilotDao. The
 * constructor builds one insert, delete and update adapter and one clear-all statement, and every
 * write method reuses them inside its own transaction. Read methods bind their argument into a
 * pooled RoomSQLiteQuery and map each cursor row back into a Pilot through the constructor (idDb,
 * id, loop, place). Methods ending in Static query once, block the caller and release the query at
 * once. The LiveData variants hand a Callable to the invalidation tracker, which reruns the same
 * bound query whenever `pilots` changes.
 */
package ru.pelnovia.racecontrol.data.storage.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelnovia.racecontrol.data.entity.Pilot;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PilotDao_Impl implements PilotDao {
  // Shared by every method: it opens and commits transactions, runs queries and supplies the
  // invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a pilot that conflicts with an existing row on a
  // uniqueness constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<Pilot> __insertionAdapterOfPilot;

  // Deletes by idDb alone, so only that field of the passed Pilot matters.
  private final EntityDeletionOrUpdateAdapter<Pilot> __deletionAdapterOfPilot;

  // Rewrites all four columns of the row whose idDb matches the pilot's own idDb.
  private final EntityDeletionOrUpdateAdapter<Pilot> __updateAdapterOfPilot;

  // One reusable statement for clearAll. It is acquired and released around each call rather than
  // compiled anew.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PilotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPilot = new EntityInsertionAdapter<Pilot>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Pilot value) {
        // idDb is an object that may be null, and a null one is bound as SQL NULL instead of being
        // unboxed. Positions 1 to 4 follow the column order in createQuery, so the two must change
        // together.
        if (value.getIdDb() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdDb());
        }
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getLoop());
        statement.bindLong(4, value.getPlace());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pilots` (`idDb`,`id`,`loop`,`place`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfPilot = new EntityDeletionOrUpdateAdapter<Pilot>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Pilot value) {
        if (value.getIdDb() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdDb());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `pilots` WHERE `idDb` = ?";
      }
    };
    this.__updateAdapterOfPilot = new EntityDeletionOrUpdateAdapter<Pilot>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Pilot value) {
        // idDb is bound twice: position 1 sets it and position 5 selects the row, so the key
        // itself never changes. A null idDb makes `idDb = NULL` match no row, and then nothing is
        // updated.
        if (value.getIdDb() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdDb());
        }
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getLoop());
        statement.bindLong(4, value.getPlace());
        if (value.getIdDb() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getIdDb());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT: a constraint violation undoes this statement and throws, so update() leaves
        // its transaction without marking it successful.
        return "UPDATE OR ABORT `pilots` SET `idDb` = ?,`id` = ?,`loop` = ?,`place` = ? WHERE `idDb` = ?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every pilot row is removed.
        final String _query = "DELETE FROM pilots";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Pilot pilot) {
    // Blocking call: it throws if made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted, or replacing, row.
      long _result = __insertionAdapterOfPilot.insertAndReturnId(pilot);
      // Marked successful only after the insert returns. If it throws, endTransaction in finally
      // rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Pilot> repositories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, none of them are kept. An
      // empty list commits an empty transaction.
      __insertionAdapterOfPilot.insert(repositories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Pilot... pilots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per pilot. Pilots with no matching row change nothing, and the
      // affected count is discarded.
      __deletionAdapterOfPilot.handleMultiple(pilots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Pilot pilot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A pilot with no matching row updates nothing and raises no error.
      __updateAdapterOfPilot.handle(pilot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back even when the delete or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Pilot getFirstEmptyPilot(final int id) {
    // Matches the `id` column, not the idDb key. LIMIT 1 returns at most one row, and without
    // ORDER BY the row picked among several with the same id is not fixed.
    final String _sql = "SELECT * FROM pilots WHERE id=? LIMIT 1";
    // Pooled query sized for one argument. It must be released, which the finally block does after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column throws. `SELECT *` must
      // therefore still yield all four of them.
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final Pilot _result;
      // No matching row yields null rather than an exception, so callers must handle a null Pilot.
      if (_cursor.moveToFirst()) {
        final Long _tmpIdDb;
        // Checked with isNull because getLong would turn a NULL idDb into 0.
        if (_cursor.isNull(_cursorIndexOfIdDb)) {
          _tmpIdDb = null;
        } else {
          _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoop;
        _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
        final int _tmpPlace;
        _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
        _result = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Pilot> getById(final long id) {
    final String _sql = "SELECT * FROM pilots WHERE idDb=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Observes only the `pilots` table; false means the query is not run inside a transaction. The
    // callable runs on Room's query executor while the LiveData is active, and again after every
    // invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pilots"}, false, new Callable<Pilot>() {
      @Override
      public Pilot call() throws Exception {
        // The same bound statement is reused on each rerun, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final Pilot _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpIdDb;
            if (_cursor.isNull(_cursorIndexOfIdDb)) {
              _tmpIdDb = null;
            } else {
              _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLoop;
            _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmpPlace;
            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            _result = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for later
          // invalidations.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Pilot getByIdStatic(final long id) {
    final String _sql = "SELECT * FROM pilots WHERE idDb=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final Pilot _result;
      // The idDb lookup yields one row at most for a key, so only the first is read.
      if (_cursor.moveToFirst()) {
        final Long _tmpIdDb;
        if (_cursor.isNull(_cursorIndexOfIdDb)) {
          _tmpIdDb = null;
        } else {
          _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoop;
        _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
        final int _tmpPlace;
        _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
        _result = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Pilot>> getAll() {
    // Sorted by place ascending, e.g. places 3, 1, 2 come back as 1, 2, 3. Rows with equal place
    // have no fixed order.
    final String _sql = "SELECT * FROM pilots ORDER BY place ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"pilots"}, false, new Callable<List<Pilot>>() {
      @Override
      public List<Pilot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<Pilot> _result = new ArrayList<Pilot>(_cursor.getCount());
          // moveToNext from the initial position before the first row visits each row exactly
          // once.
          while (_cursor.moveToNext()) {
            final Pilot _item;
            final Long _tmpIdDb;
            if (_cursor.isNull(_cursorIndexOfIdDb)) {
              _tmpIdDb = null;
            } else {
              _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLoop;
            _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmpPlace;
            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            _item = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Pilot> getAllStatic() {
    final String _sql = "SELECT * FROM pilots ORDER BY place ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      // Presized from the cursor's row count, as in getAll.
      final List<Pilot> _result = new ArrayList<Pilot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Pilot _item;
        final Long _tmpIdDb;
        if (_cursor.isNull(_cursorIndexOfIdDb)) {
          _tmpIdDb = null;
        } else {
          _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoop;
        _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
        final int _tmpPlace;
        _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
        _item = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Pilot> getByPilotId(final int id) {
    final String _sql = "SELECT * FROM pilots WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"pilots"}, false, new Callable<Pilot>() {
      @Override
      public Pilot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final Pilot _result;
          // Only the first row is read, matching the LIMIT 1 in the query.
          if (_cursor.moveToFirst()) {
            final Long _tmpIdDb;
            if (_cursor.isNull(_cursorIndexOfIdDb)) {
              _tmpIdDb = null;
            } else {
              _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpLoop;
            _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmpPlace;
            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            _result = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, because reruns reuse
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Pilot getByPilotIdStatic(final int id) {
    final String _sql = "SELECT * FROM pilots WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final Pilot _result;
      // With LIMIT 1 the cursor holds zero or one row, so moveToFirst alone decides between a
      // Pilot and null.
      if (_cursor.moveToFirst()) {
        final Long _tmpIdDb;
        if (_cursor.isNull(_cursorIndexOfIdDb)) {
          _tmpIdDb = null;
        } else {
          _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLoop;
        _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
        final int _tmpPlace;
        _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
        _result = new Pilot(_tmpIdDb,_tmpId,_tmpLoop,_tmpPlace);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO maps only longs and ints, so it needs no type converters and returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
