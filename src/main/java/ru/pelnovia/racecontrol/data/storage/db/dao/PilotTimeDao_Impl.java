/*
 * Carries out PilotTimeDao against Room. An insertion adapter binds each PilotTime to a prepared
 * INSERT, a shared statement deletes every row, and both reads map cursor rows through readAll.
 * Writes run inside a transaction that is ended in finally, so a statement that throws is rolled
 * back. getByPilotId hands its query to the invalidation tracker, which reruns it whenever
 * pilot_times changes. getAllStatic queries once on the calling thread.
 */
package ru.pelnovia.racecontrol.data.storage.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import ru.pelnovia.racecontrol.data.entity.PilotTime;

/**
 * Room data access object for the `pilot_times` table, in the form of PilotDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PilotTimeDao_Impl implements PilotTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PilotTime> __insertionAdapterOfPilotTime;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PilotTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds placeholders 1 to 4 in the column order of createQuery's INSERT; the two must stay in
    // step.
    this.__insertionAdapterOfPilotTime = new EntityInsertionAdapter<PilotTime>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, PilotTime value) {
        // A null id lets the database choose the key.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // Lap, time and pilot id are bound as longs but read back as ints in readAll.
        statement.bindLong(2, value.getLap());
        statement.bindLong(3, value.getTimeMillis());
        statement.bindLong(4, value.getPilotId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes an insert whose id already exists fail and roll back instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `pilot_times` (`id`,`lap`,`timeMillis`,`pilotId`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pilot_times";
      }
    };
  }

  @Override
  public long insert(final PilotTime time) {
    // Throws if called from inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid the database assigned, so a PilotTime inserted with a null id learns its
      // new key here.
      long _result = __insertionAdapterOfPilotTime.insertAndReturnId(time);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is borrowed from a shared pool and must go back in the outer finally,
    // even when the transaction throws.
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
  public LiveData<List<PilotTime>> getByPilotId(final int id) {
    final String _sql = "SELECT * FROM pilot_times WHERE pilotId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The tracker reruns the callable whenever pilot_times is invalidated while the LiveData is
    // observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pilot_times"}, false, new Callable<List<PilotTime>>() {
      @Override
      public List<PilotTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Each rerun reuses the same bound query, so it is released only when the callable itself is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PilotTime> getAllStatic() {
    final String _sql = "SELECT * FROM pilot_times";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Cursor and query are both released in finally, so an exception while reading leaks neither.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<PilotTime> readAll(Cursor _cursor) {
    // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
    // throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLap = CursorUtil.getColumnIndexOrThrow(_cursor, "lap");
    final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
    final int _cursorIndexOfPilotId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilotId");
    final List<PilotTime> _result = new ArrayList<PilotTime>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A NULL id stays null rather than turning into 0.
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      _result.add(new PilotTime(_tmpId, _cursor.getInt(_cursorIndexOfLap),
          _cursor.getInt(_cursorIndexOfTimeMillis), _cursor.getInt(_cursorIndexOfPilotId)));
    }
    return _result;
  }

  // PilotTime needs no type converters, so this list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
