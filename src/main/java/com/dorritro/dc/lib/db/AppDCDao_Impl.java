/*
 * Maps AppDC objects to and from rows of the SQLite table app_dc through Room's runtime classes.
 * The constructor builds one insert adapter, one delete adapter, one update adapter and six
 * reusable write statements, all tied to the same RoomDatabase. Each write method binds its
 * arguments, runs inside a transaction begun and ended on that database, and returns a row id or
 * an affected-row count. Entity reads bind into a pooled RoomSQLiteQuery, walk the resulting
 * Cursor and copy all sixteen columns into fresh AppDC objects through their setters, closing the
 * cursor and releasing the query in finally blocks.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorritro.dc.lib.db.entity.AppDC;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is bound to one RoomDatabase for its whole life; the adapters and shared
 * statements held below are created once and reused by every call, so their SQL text and bind
 * positions must stay in step with the app_dc columns that the query methods read back.
 */
public final class AppDCDao_Impl implements AppDCDao {
  /**
   * Database that every adapter, statement and query in this class runs against; it also owns the
   * transactions that the write methods begin and end, so all of them share its connection and
   * nesting rules.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter used only by insert; its binder must fill positions 1 to 16 in
   * exactly the order of the column list in its SQL.
   */
  private final EntityInsertionAdapter<AppDC> __insertionAdapterOfAppDC;

  /**
   * Deletes one stored row matched by the entity's id; no other field of the passed object is
   * read, so a partly filled AppDC with the right id is enough.
   */
  private final EntityDeletionOrUpdateAdapter<AppDC> __deletionAdapterOfAppDC;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<AppDC> __updateAdapterOfAppDC;

  /**
   * Shared statement for deleteTimeStatus. Like the five fields after it, it is compiled at most
   * once and reused: the method acquires it, binds, executes and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeStatus;

  /**
   * Shared statement for updateStatus, which changes a single column and leaves the other fifteen
   * untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared statement for deleteById, the id-only counterpart of the entity-based delete adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Shared statement for deleteByStatus, which combines a status match with an inclusive
   * creation-time bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  /**
   * Shared statement for deleteByCreateTime, which ignores status and filters on creation time
   * alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCreateTime;

  /**
   * Shared statement for deleteBiggerData, which selects rows by the length of event_public_data.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBiggerData;

  /**
   * Only supplies SQL text providers and binders; no statement is compiled here, since each
   * adapter or shared statement compiles its SQL when first acquired.
   */
  public AppDCDao_Impl(RoomDatabase __db) {
    // Stored first because every adapter and statement built below is handed this same database.
    this.__db = __db;
    // Anonymous subclass that pairs the INSERT text with a binder; insertAndReturnId in insert
    // drives both.
    this.__insertionAdapterOfAppDC = new EntityInsertionAdapter<AppDC>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL whenever the entity's id is 0, so the table supplies the id
        // itself; a nonzero id is stored as given, and INSERT OR REPLACE first deletes any
        // existing row the new one conflicts with. Example: id 0 always adds a row, while an id
        // already present replaces that row's data.
        return "INSERT OR REPLACE INTO `app_dc` (`id`,`user_id`,`device_sn`,`event_public_id`,`event_public_name`,`event_public_key`,`event_public_data`,`event_public_data_base`,`event_public_data_type`,`time_start`,`time_end`,`use_time`,`canal_soft_code`,`product_model`,`status`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDC value) {
        // Position 1 feeds the nullif test, so an id of 0 here means a new table-chosen id rather
        // than a row with id 0.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound as SQL NULL through bindNull instead of passing null to
        // bindString, which the statement API rejects with an exception.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getDevice_sn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_sn());
        }
        if (value.getEvent_public_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent_public_id());
        }
        if (value.getEvent_public_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEvent_public_name());
        }
        if (value.getEvent_public_key() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEvent_public_key());
        }
        if (value.getEvent_public_data() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEvent_public_data());
        }
        if (value.getEvent_public_data_base() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEvent_public_data_base());
        }
        if (value.getEvent_public_data_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEvent_public_data_type());
        }
        // Primitive fields are bound without a null branch, so a zero value is stored as 0, never
        // as NULL.
        stmt.bindLong(10, value.getTime_start());
        stmt.bindLong(11, value.getTime_end());
        stmt.bindLong(12, value.getUse_time());
        // Position 13 is a String placed among numeric columns, so it keeps the null branch that
        // its numeric neighbours lack.
        if (value.getCanal_soft_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCanal_soft_code());
        }
        // product_model is a long, while status at 15 is an int that bindLong widens without loss.
        stmt.bindLong(14, value.getProduct_model());
        stmt.bindLong(15, value.getStatus());
        // create_time at 16 is the value that the time-based deletes and the ordered queries below
        // compare and sort on.
        stmt.bindLong(16, value.getCreate_time());
      }
    };
    // Delete adapter: handle in delete binds the entity's id and runs this statement once per
    // call.
    this.__deletionAdapterOfAppDC = new EntityDeletionOrUpdateAdapter<AppDC>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so at most the rows sharing that id are removed; with no match
        // nothing changes and the count is 0.
        return "DELETE FROM `app_dc` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDC value) {
        // Only the id is bound; an object whose other fields are stale or empty still deletes the
        // stored row with that id.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: its SQL carries 17 placeholders, the sixteen SET values plus the WHERE id.
    this.__updateAdapterOfAppDC = new EntityDeletionOrUpdateAdapter<AppDC>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement with an exception;
        // update then ends its transaction without marking it successful, so nothing from the call
        // is kept.
        return "UPDATE OR ABORT `app_dc` SET `id` = ?,`user_id` = ?,`device_sn` = ?,`event_public_id` = ?,`event_public_name` = ?,`event_public_key` = ?,`event_public_data` = ?,`event_public_data_base` = ?,`event_public_data_type` = ?,`time_start` = ?,`time_end` = ?,`use_time` = ?,`canal_soft_code` = ?,`product_model` = ?,`status` = ?,`create_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDC value) {
        // Position 1 rewrites id with the same value that position 17 matches on, so the row keeps
        // its id.
        stmt.bindLong(1, value.getId());
        // Same null handling as the insert binder; the two binders must keep identical positions 1
        // to 16, or update would write fields into the wrong columns.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getDevice_sn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice_sn());
        }
        if (value.getEvent_public_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent_public_id());
        }
        if (value.getEvent_public_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEvent_public_name());
        }
        if (value.getEvent_public_key() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEvent_public_key());
        }
        if (value.getEvent_public_data() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEvent_public_data());
        }
        if (value.getEvent_public_data_base() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEvent_public_data_base());
        }
        if (value.getEvent_public_data_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEvent_public_data_type());
        }
        stmt.bindLong(10, value.getTime_start());
        stmt.bindLong(11, value.getTime_end());
        stmt.bindLong(12, value.getUse_time());
        if (value.getCanal_soft_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCanal_soft_code());
        }
        stmt.bindLong(14, value.getProduct_model());
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getCreate_time());
        // WHERE key: the row to rewrite is picked by the entity's current id; if no row has it,
        // handle returns 0 and no row is created, unlike insert.
        stmt.bindLong(17, value.getId());
      }
    };
    // Each SharedSQLiteStatement subclass below only supplies its SQL; the calling method binds
    // the parameters every time it acquires the statement.
    this.__preparedStmtOfDeleteTimeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows of one event id and data value that carry the given status and were created
        // strictly before the cutoff; a NULL event id or data matches no row because = NULL is
        // never true in SQL.
        final String _query = "DELETE FROM app_dc WHERE event_public_id = ? AND event_public_data = ? AND status = ? AND create_time < ?";
        return _query;
      }
    };
    // Statement whose bind order is status first, then id, following the SQL text rather than the
    // method's parameters.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only status; the other fifteen columns of the matched row keep their stored
        // values.
        final String _query = "UPDATE app_dc SET status = ? WHERE id = ?";
        return _query;
      }
    };
    // Single-placeholder delete reused by deleteById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter's SQL, but reached from a bare id without building an
        // AppDC.
        final String _query = "DELETE FROM app_dc WHERE id = ?";
        return _query;
      }
    };
    // Shared statement combining a status filter with an inclusive time bound.
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The <= makes the time bound inclusive, unlike the strict < used in deleteTimeStatus; the
        // trailing space in the text has no effect.
        final String _query = "DELETE FROM app_dc WHERE status = ? AND create_time <= ? ";
        return _query;
      }
    };
    // Shared statement that filters on creation time only, across every status.
    this.__preparedStmtOfDeleteByCreateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row created at or before the bound, whatever its status or event.
        final String _query = "DELETE FROM app_dc WHERE create_time <= ? ";
        return _query;
      }
    };
    // Shared statement that removes rows by the size of event_public_data.
    this.__preparedStmtOfDeleteBiggerData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery collects ids whose event_public_data is longer than the bound and the outer
        // DELETE removes those ids; SQLite's length counts characters for text, and length(NULL)
        // yields NULL, so rows without data are kept.
        final String _query = "DELETE FROM app_dc WHERE id IN (SELECT id FROM app_dc WHERE length(event_public_data) > ?)";
        return _query;
      }
    };
  }

  /**
   * Stores one entity and returns its row id as reported by SQLite.
   */
  @Override
  public long insert(final AppDC appDC) {
    // Room check that this blocking call is not made while a suspending Room transaction is
    // active; it throws in that case, before any statement runs.
    __db.assertNotSuspendingTransaction();
    // Even a single insert gets its own transaction; if the caller already holds one, this nests
    // inside it and is committed only together with the caller's.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, including the id the table chose when nullif turned
      // 0 into NULL; when OR REPLACE removed an older row, the id belongs to the new one.
      long _result = __insertionAdapterOfAppDC.insertAndReturnId(appDC);
      // Without this mark, endTransaction in the finally block would roll the insert back, which
      // is what happens when insertAndReturnId throws before reaching it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction is never left open on the
      // connection.
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row with the entity's id and returns how many rows were deleted.
   */
  @Override
  public int delete(final AppDC user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the adapter and returns the count reported by the DELETE,
      // 0 when no row has that id.
      int _total = __deletionAdapterOfAppDC.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the stored row with the entity's values and returns the number of
   * rows changed.
   */
  @Override
  public int update(final AppDC user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A count of 0 means no row had the entity's id; the caller would have to insert instead, as
      // this method never adds rows.
      int _total = __updateAdapterOfAppDC.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Parameters arrive as (event_public_id, event_public_data, create_time, status) but are bound
   * in SQL order, status at 3 and create_time at 4. Example: ("e1", "x", 1000, 2) deletes rows
   * with event id e1, data x, status 2 and create_time below 1000.
   */
  @Override
  public int deleteTimeStatus(final String event_public_id, final String event_public_data,
      final long create_time, final int status) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement if no other caller holds it, otherwise a newly compiled
    // one; either way it must be handed back with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeStatus.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, which the = comparison never matches, so the call deletes
    // nothing rather than failing.
    if (event_public_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, event_public_id);
    }
    _argIndex = 2;
    if (event_public_data == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, event_public_data);
    }
    _argIndex = 3;
    // int status widens to long for binding; position 3 corresponds to status = ? in the WHERE
    // clause.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, create_time);
    // The transaction starts only after all four positions are bound, so binding never runs with a
    // transaction open.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed, which becomes the method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, also when execution throws, so the next call can reuse the
      // compiled statement instead of compiling another.
      __preparedStmtOfDeleteTimeStatus.release(_stmt);
    }
  }

  /**
   * Sets the status of the row with this id and returns the number of rows changed, 0 when no row
   * has that id.
   */
  @Override
  public int updateStatus(final long id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // status goes to position 1 and id to 2 because SET precedes WHERE in the SQL, the reverse of
    // the parameter order.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // For an UPDATE, executeUpdateDelete counts matched rows, so rewriting a row with its
      // existing status still counts as 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Same removal as delete(AppDC) but from a bare id, through a shared statement instead of the
   * entity adapter; returns the number of rows removed.
   */
  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Only one placeholder exists, so the id is the sole binding before execution.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Removes rows with this status created at or before time and returns how many went. Example:
   * status 1 with time 500 removes a status-1 row created at 500 but keeps one created at 501.
   */
  @Override
  public int deleteByStatus(final int status, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
    int _argIndex = 1;
    // status fills position 1 and time position 2, matching the order of the two tests in the
    // WHERE clause.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStatus.release(_stmt);
    }
  }

  /**
   * Removes every row created at or before time, whatever its status. Example: time Long.MAX_VALUE
   * matches every row written by insert or update, since they always bind create_time as a long.
   */
  @Override
  public int deleteByCreateTime(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCreateTime.acquire();
    int _argIndex = 1;
    // The single bound value is the inclusive upper limit on create_time.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCreateTime.release(_stmt);
    }
  }

  /**
   * Deletes rows whose event_public_data is longer than size and returns how many were removed.
   * Example: size 1000 removes a row holding 1001 characters and keeps one holding exactly 1000.
   */
  @Override
  public int deleteBiggerData(final long size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBiggerData.acquire();
    int _argIndex = 1;
    // size is compared against the length of each row's text in the subquery; a negative size
    // matches every row that has non-NULL data.
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      // The count covers rows removed by the outer DELETE, one per id the subquery returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBiggerData.release(_stmt);
    }
  }

  /**
   * Returns the row with this id as a new AppDC, or null when no row matches.
   */
  @Override
  public AppDC queryById(final long id) {
    // SELECT * leaves column order to the table definition, so positions are looked up by name
    // below instead of being hard-coded.
    final String _sql = "SELECT * FROM app_dc WHERE id = ?";
    // Borrows a pooled query object with one bind slot; release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first, and null means
    // no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent from the result, so a renamed column
      // fails here instead of silently yielding wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AppDC _result;
      // moveToFirst is false for an empty result, which takes the null branch; only the first row
      // is ever read.
      if(_cursor.moveToFirst()) {
        _result = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        // Text columns are checked with isNull first so a SQL NULL becomes a Java null rather than
        // being passed through getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _result.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _result.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _result.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _result.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _result.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _result.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _result.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        // Numeric columns are read without a null check; insert and update always bind them from
        // primitives, so they hold numbers.
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _result.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _result.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _result.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _result.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _result.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        // status is read with getInt to match the int setter, while the other numeric columns use
        // getLong.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
      } else {
        // No matching row gives null rather than an empty AppDC, so callers must check before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even when
      // reading a column throws.
      _cursor.close();
      // Returns the query object to Room's shared pool; it must not be touched after this call.
      _statement.release();
    }
  }

  /**
   * Returns every row of the table in whatever order SQLite yields, as the SQL has no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<AppDC> queryList() {
    // The columns are listed explicitly with aliases, so each one's position is fixed and the loop
    // reads by index 0 to 15 instead of looking names up.
    final String _sql = "SELECT `app_dc`.`id` AS `id`, `app_dc`.`user_id` AS `user_id`, `app_dc`.`device_sn` AS `device_sn`, `app_dc`.`event_public_id` AS `event_public_id`, `app_dc`.`event_public_name` AS `event_public_name`, `app_dc`.`event_public_key` AS `event_public_key`, `app_dc`.`event_public_data` AS `event_public_data`, `app_dc`.`event_public_data_base` AS `event_public_data_base`, `app_dc`.`event_public_data_type` AS `event_public_data_type`, `app_dc`.`time_start` AS `time_start`, `app_dc`.`time_end` AS `time_end`, `app_dc`.`use_time` AS `use_time`, `app_dc`.`canal_soft_code` AS `canal_soft_code`, `app_dc`.`product_model` AS `product_model`, `app_dc`.`status` AS `status`, `app_dc`.`create_time` AS `create_time` FROM app_dc";
    // Zero arguments: the query has no placeholders, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count so the list does not need to grow while it is filled.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first; an empty cursor skips the loop entirely.
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        // Index 0 is id, the first entry of the SELECT list; indices 1 to 15 follow the same order
        // as the aliases.
        _tmpId = _cursor.getLong(0);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(1)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(1);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(2)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(2);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(3)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(3);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(4)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(4);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(5)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(5);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(6)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(6);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(7)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(7);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(8)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(8);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(9);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(10);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(11);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(12)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(12);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(13);
        _item.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        // Index 14 is status, read as an int; index 15 below is create_time.
        _tmpStatus = _cursor.getInt(14);
        _item.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(15);
        _item.setCreate_time(_tmpCreate_time);
        // Each row becomes its own AppDC instance; none is reused between iterations, so later
        // rows never overwrite earlier entries.
        _result.add(_item);
      }
      // The list holds one entry per row visited, in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same unfiltered SELECT as queryList and takes no argument, so it also returns every
   * row of the table.
   */
  @Override
  public List<AppDC> queryByName() {
    // Same explicit column list as queryList, so the same fixed indices 0 to 15 apply to the reads
    // below.
    final String _sql = "SELECT `app_dc`.`id` AS `id`, `app_dc`.`user_id` AS `user_id`, `app_dc`.`device_sn` AS `device_sn`, `app_dc`.`event_public_id` AS `event_public_id`, `app_dc`.`event_public_name` AS `event_public_name`, `app_dc`.`event_public_key` AS `event_public_key`, `app_dc`.`event_public_data` AS `event_public_data`, `app_dc`.`event_public_data_base` AS `event_public_data_base`, `app_dc`.`event_public_data_type` AS `event_public_data_type`, `app_dc`.`time_start` AS `time_start`, `app_dc`.`time_end` AS `time_end`, `app_dc`.`use_time` AS `use_time`, `app_dc`.`canal_soft_code` AS `canal_soft_code`, `app_dc`.`product_model` AS `product_model`, `app_dc`.`status` AS `status`, `app_dc`.`create_time` AS `create_time` FROM app_dc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table yields a list with capacity 0 and no entries.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(1)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(1);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(2)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(2);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(3)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(3);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(4)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(4);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(5)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(5);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(6)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(6);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(7)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(7);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(8)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(8);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(9);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(10);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(11);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(12)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(12);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(13);
        _item.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(14);
        _item.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(15);
        _item.setCreate_time(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count rows with this status created strictly after create_time, oldest first.
   * Example: status-0 rows at 100, 200 and 300 with (0, 2, 150) give the rows at 200 and 300, in
   * that order.
   */
  @Override
  public List<AppDC> queryUploadList(final int status, final int count, final long create_time) {
    // LIMIT is the last placeholder even though count is the second parameter; SQLite treats a
    // negative limit as no limit at all.
    final String _sql = "SELECT * FROM app_dc WHERE status = ? AND create_time > ? ORDER BY create_time LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Position 1 is status, compared for equality with the stored int.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // Position 2 takes create_time for the strict > test; a row created exactly at the bound is
    // excluded.
    _statement.bindLong(_argIndex, create_time);
    _argIndex = 3;
    // Position 3 is the LIMIT; a count of 0 returns an empty list.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Capacity is at most count, since the LIMIT caps the number of rows in the cursor.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _item.setProduct_model(_tmpProduct_model);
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

  /**
   * Mirror of queryUploadList: rows with this status created strictly before create_time, newest
   * first, up to count. Example: status-0 rows at 100, 200 and 300 with (0, 2, 250) give 200 then
   * 100.
   */
  @Override
  public List<AppDC> queryUploadLatestList(final int status, final int count,
      final long create_time) {
    // DESC ordering with a strict < bound lets a caller page backwards by passing the create_time
    // of the oldest row it has already received.
    final String _sql = "SELECT * FROM app_dc WHERE status = ? AND create_time < ? ORDER BY create_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // create_time is bound at position 2 for the < test, then count at 3 for the LIMIT.
    _statement.bindLong(_argIndex, create_time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _item.setProduct_model(_tmpProduct_model);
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

  /**
   * Returns a list of at most one element: the newest row for this event id, or an empty list when
   * none exists or the id is null.
   */
  @Override
  public List<AppDC> queryByEventIdLast(final String event_public_id) {
    // LIMIT 1 after ORDER BY create_time DESC keeps only the latest row; which row wins a tie on
    // create_time is left to SQLite.
    final String _sql = "SELECT * FROM app_dc WHERE event_public_id = ? ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and event_public_id = NULL is never true, so the query returns no rows
    // and the list stays empty.
    if (event_public_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_public_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // getCount is at most 1 here because of LIMIT 1, though the loop below is written for any
      // number of rows.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _item.setProduct_model(_tmpProduct_model);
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

  /**
   * Newest row matching both event id and data, wrapped in a list of size 0 or 1; equality on
   * event_public_data compares the whole stored string.
   */
  @Override
  public List<AppDC> queryByEventIdDataLast(final String event_public_id,
      final String event_public_data) {
    // Both conditions must hold; a row with the right id but different data is not returned even
    // if it is newer.
    final String _sql = "SELECT * FROM app_dc WHERE event_public_id = ? AND event_public_data = ? ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null event id binds NULL and so matches nothing, the same as in queryByEventIdLast.
    if (event_public_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_public_id);
    }
    _argIndex = 2;
    // A null data value likewise matches nothing, because = NULL is never true even for rows whose
    // data is NULL.
    if (event_public_data == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event_public_data);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Capacity is 0 or 1, matching the LIMIT 1 in the SQL.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item;
        _item = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _item.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _item.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _item.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _item.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _item.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _item.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _item.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _item.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _item.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _item.setProduct_model(_tmpProduct_model);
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

  /**
   * Newest row with this status as a single object, or null when no row has that status.
   */
  @Override
  public AppDC queryStateLatestOne(final int status) {
    // LIMIT 1 after a descending sort on create_time means the single row read below is the latest
    // one.
    final String _sql = "SELECT * FROM app_dc WHERE status = ? ORDER BY create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AppDC _result;
      // An empty result takes the null branch, so callers must check for null before reading
      // fields.
      if(_cursor.moveToFirst()) {
        _result = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _result.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _result.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _result.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _result.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _result.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _result.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _result.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _result.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _result.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _result.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _result.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _result.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list at call time because its length depends on the array. Example: {3, 7}
   * produces id IN (?,?) with 3 bound at 1 and 7 at 2; result order follows SQLite, not the array,
   * missing ids are skipped and a repeated id still yields its row once.
   */
  @Override
  public List<AppDC> queryByIds(final long[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM app_dc WHERE id IN (");
    // The array must not be null, since its length is read here to size the placeholder list.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, as the SQL holds no other placeholders.
    final int _argCount = 0 + _inputSize;
    // acquire takes the argument count so that a pooled query object with enough bind slots can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in array order starting at position 1, the first placeholder inside the parentheses.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after every id has been bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Capacity equals the number of matching rows, which can be smaller than the array when ids
      // are missing.
      final List<AppDC> _result = new ArrayList<AppDC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDC _item_1;
        _item_1 = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item_1.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item_1.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _item_1.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _item_1.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _item_1.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _item_1.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _item_1.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _item_1.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _item_1.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _item_1.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _item_1.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _item_1.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _item_1.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreate_time(_tmpCreate_time);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with this status; count(id) skips rows whose id is NULL.
   */
  @Override
  public int queryStatusCount(final int status) {
    // Only the count column is selected, so it is read by index 0 and no name lookup is needed.
    final String _sql = "SELECT count(id) FROM app_dc WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always yields one row, so the else branch only guards
      // against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A status with no rows returns 0 through the first branch already, since count itself is
        // 0 then.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LIMIT ?, 1 takes the bound value as an offset into the newest-first order and returns the
   * single row there. Example: limic 0 gives the newest row, 4 the fifth newest; an offset at or
   * past the row count gives null.
   */
  @Override
  public AppDC queryLimitFirst(final int limic) {
    // In SQLite's LIMIT a, b form, a is the offset and b the row count, so only the offset is
    // parameterised.
    final String _sql = "SELECT * FROM app_dc ORDER BY create_time DESC LIMIT ?, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limic is the offset; the row count stays fixed at 1.
    _statement.bindLong(_argIndex, limic);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_sn");
      final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_id");
      final int _cursorIndexOfEventPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_name");
      final int _cursorIndexOfEventPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_key");
      final int _cursorIndexOfEventPublicData = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data");
      final int _cursorIndexOfEventPublicDataBase = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_base");
      final int _cursorIndexOfEventPublicDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_public_data_type");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "use_time");
      final int _cursorIndexOfCanalSoftCode = CursorUtil.getColumnIndexOrThrow(_cursor, "canal_soft_code");
      final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "product_model");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AppDC _result;
      // No row at that offset takes the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new AppDC();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpDevice_sn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDevice_sn = null;
        } else {
          _tmpDevice_sn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _result.setDevice_sn(_tmpDevice_sn);
        final String _tmpEvent_public_id;
        if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
          _tmpEvent_public_id = null;
        } else {
          _tmpEvent_public_id = _cursor.getString(_cursorIndexOfEventPublicId);
        }
        _result.setEvent_public_id(_tmpEvent_public_id);
        final String _tmpEvent_public_name;
        if (_cursor.isNull(_cursorIndexOfEventPublicName)) {
          _tmpEvent_public_name = null;
        } else {
          _tmpEvent_public_name = _cursor.getString(_cursorIndexOfEventPublicName);
        }
        _result.setEvent_public_name(_tmpEvent_public_name);
        final String _tmpEvent_public_key;
        if (_cursor.isNull(_cursorIndexOfEventPublicKey)) {
          _tmpEvent_public_key = null;
        } else {
          _tmpEvent_public_key = _cursor.getString(_cursorIndexOfEventPublicKey);
        }
        _result.setEvent_public_key(_tmpEvent_public_key);
        final String _tmpEvent_public_data;
        if (_cursor.isNull(_cursorIndexOfEventPublicData)) {
          _tmpEvent_public_data = null;
        } else {
          _tmpEvent_public_data = _cursor.getString(_cursorIndexOfEventPublicData);
        }
        _result.setEvent_public_data(_tmpEvent_public_data);
        final String _tmpEvent_public_data_base;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataBase)) {
          _tmpEvent_public_data_base = null;
        } else {
          _tmpEvent_public_data_base = _cursor.getString(_cursorIndexOfEventPublicDataBase);
        }
        _result.setEvent_public_data_base(_tmpEvent_public_data_base);
        final String _tmpEvent_public_data_type;
        if (_cursor.isNull(_cursorIndexOfEventPublicDataType)) {
          _tmpEvent_public_data_type = null;
        } else {
          _tmpEvent_public_data_type = _cursor.getString(_cursorIndexOfEventPublicDataType);
        }
        _result.setEvent_public_data_type(_tmpEvent_public_data_type);
        final long _tmpTime_start;
        _tmpTime_start = _cursor.getLong(_cursorIndexOfTimeStart);
        _result.setTime_start(_tmpTime_start);
        final long _tmpTime_end;
        _tmpTime_end = _cursor.getLong(_cursorIndexOfTimeEnd);
        _result.setTime_end(_tmpTime_end);
        final long _tmpUse_time;
        _tmpUse_time = _cursor.getLong(_cursorIndexOfUseTime);
        _result.setUse_time(_tmpUse_time);
        final String _tmpCanal_soft_code;
        if (_cursor.isNull(_cursorIndexOfCanalSoftCode)) {
          _tmpCanal_soft_code = null;
        } else {
          _tmpCanal_soft_code = _cursor.getString(_cursorIndexOfCanalSoftCode);
        }
        _result.setCanal_soft_code(_tmpCanal_soft_code);
        final long _tmpProduct_model;
        _tmpProduct_model = _cursor.getLong(_cursorIndexOfProductModel);
        _result.setProduct_model(_tmpProduct_model);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
      } else {
        // Null here means the offset reached past the last row or the table is empty.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes all rows whose id is in the list and returns how many were removed. Example: [5, 9]
   * becomes id IN (?,?); if only row 5 exists the result is 1.
   */
  @Override
  public int deleteByIds(final ArrayList<Long> ids) {
    // The check runs before the SQL is even built, unlike the query methods, which bind their
    // arguments first.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM app_dc WHERE id IN (");
    // The list must not be null, since size() is called on it to decide how many placeholders to
    // emit.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call because the SQL text changes with the list size, so it cannot
    // be a shared statement; it is closed in the finally block.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, which matches no id, so it uses a placeholder but removes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is finished before the transaction opens, so only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // close may throw IOException, which is ignored so it cannot replace the delete result or an
      // exception already in flight.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Reports that no type converters are needed: every AppDC field is bound and read as a String,
   * long or int directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    // An empty list, since neither the binders nor the cursor reads in this class convert any
    // custom type.
    return Collections.emptyList();
  }
}
