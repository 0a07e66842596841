/*
 * Stores and reads rows of the `app_dc_run` table through Room for the `AppDCRunDao` interface.
 * The constructor compiles one SQL statement per write operation against the shared database, and
 * each public method reuses them. Insert, delete, update and time-based delete each run inside
 * their own transaction and commit only if the statement returns without throwing. The two queries
 * map cursor rows back into `AppDCRun` objects through its setters. Every method first asserts it
 * is not inside a suspending transaction, so all of them block the calling thread.
 */
package com.dorritro.dc.lib.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorritro.dc.lib.db.entity.AppDCRun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDCRunDao_Impl implements AppDCRunDao {
  // Shared by every adapter and statement below; all transactions begin and end on this instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppDCRun> __insertionAdapterOfAppDCRun;

  private final EntityDeletionOrUpdateAdapter<AppDCRun> __deletionAdapterOfAppDCRun;

  private final EntityDeletionOrUpdateAdapter<AppDCRun> __updateAdapterOfAppDCRun;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public AppDCRunDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppDCRun = new EntityInsertionAdapter<AppDCRun>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id; a
        // nonzero id that already exists makes OR REPLACE overwrite that row, e.g. id 7 replaces
        // row 7 in place.
        return "INSERT OR REPLACE INTO `app_dc_run` (`id`,`timestamp_start`,`timestamp_end`,`describe`,`status`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDCRun value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp_start());
        stmt.bindLong(3, value.getTimestamp_end());
        // A null description is bound as SQL NULL rather than an empty string.
        if (value.getDescribe() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescribe());
        }
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.getCreate_time());
      }
    };
    this.__deletionAdapterOfAppDCRun = new EntityDeletionOrUpdateAdapter<AppDCRun>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_dc_run` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDCRun value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppDCRun = new EntityDeletionOrUpdateAdapter<AppDCRun>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and the exception rolls back
        // the surrounding transaction because success is never marked.
        return "UPDATE OR ABORT `app_dc_run` SET `id` = ?,`timestamp_start` = ?,`timestamp_end` = ?,`describe` = ?,`status` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDCRun value) {
        // The id is bound twice: slot 1 rewrites the key with its own value and slot 7 selects the
        // row, so the key never changes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp_start());
        stmt.bindLong(3, value.getTimestamp_end());
        if (value.getDescribe() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescribe());
        }
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.getCreate_time());
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled statement is shared and handed out through acquire/release instead of being
    // recompiled on each call.
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is exclusive: rows whose `create_time` equals the cutoff are kept.
        final String _query = "DELETE FROM app_dc_run WHERE create_time < ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AppDCRun bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which for an id of 0 is the newly assigned
      // key.
      final long _result = __insertionAdapterOfAppDCRun.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AppDCRun bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 when no row has the bean's id.
      final int _total = __deletionAdapterOfAppDCRun.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AppDCRun bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, 0 when the bean's id is not in the table.
      final int _total = __updateAdapterOfAppDCRun.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByTime(final long createTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released only after it
    // ends, in the finally block, so it goes back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
    int _argIndex = 1;
    // Example: a cutoff of 1000 removes rows created at 999 or earlier.
    _stmt.bindLong(_argIndex, createTime);
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTime.release(_stmt);
    }
  }

  @Override
  public List<AppDCRun> queryLatestOne() {
    // The ORDER BY with LIMIT 1 yields a list of zero or one element; an empty table gives an
    // empty list, never null.
    final String _sql = "SELECT `app_dc_run`.`id` AS `id`, `app_dc_run`.`timestamp_start` AS `timestamp_start`, `app_dc_run`.`timestamp_end` AS `timestamp_end`, `app_dc_run`.`describe` AS `describe`, `app_dc_run`.`status` AS `status`, `app_dc_run`.`create_time` AS `create_time` FROM app_dc_run ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AppDCRun> _result = new ArrayList<AppDCRun>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppDCRun _item;
        _item = new AppDCRun();
        final long _tmpId;
        // Column positions 0 to 5 are fixed by the order of the SELECT list, so reordering that
        // list would shift every field read below.
        _tmpId = _cursor.getLong(0);
        _item.setId(_tmpId);
        final long _tmpTimestamp_start;
        _tmpTimestamp_start = _cursor.getLong(1);
        _item.setTimestamp_start(_tmpTimestamp_start);
        final long _tmpTimestamp_end;
        _tmpTimestamp_end = _cursor.getLong(2);
        _item.setTimestamp_end(_tmpTimestamp_end);
        final String _tmpDescribe;
        if (_cursor.isNull(3)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(3);
        }
        _item.setDescribe(_tmpDescribe);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(4);
        _item.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(5);
        _item.setCreate_time(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppDCRun> queryInterval(final long startTime, final long endTime) {
    // Returns runs overlapping the window, descending by `timestamp_end`, at most 20 rows.
    final String _sql = "SELECT * FROM app_dc_run where timestamp_end > ? AND timestamp_start < ? ORDER BY timestamp_end DESC LIMIT 20";
    // Example for a window of 100 to 200: a run from 50 to 150 matches, one from 200 to 300 fails
    // `timestamp_start < 200`, and one from 10 to 100 fails `timestamp_end > 100`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // `startTime` fills the first placeholder, compared with `timestamp_end`, and `endTime` the
    // second, compared with `timestamp_start`.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query selects `*`, positions are looked up by name, and a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_start");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_end");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<AppDCRun> _result = new ArrayList<AppDCRun>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppDCRun _item;
        _item = new AppDCRun();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimestamp_start;
        _tmpTimestamp_start = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestamp_start(_tmpTimestamp_start);
        final long _tmpTimestamp_end;
        _tmpTimestamp_end = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestamp_end(_tmpTimestamp_end);
        final String _tmpDescribe;
        if (_cursor.isNull(_cursorIndexOfDescribe)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        }
        _item.setDescribe(_tmpDescribe);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
