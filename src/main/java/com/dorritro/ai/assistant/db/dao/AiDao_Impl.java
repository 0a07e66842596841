/*
 * Stores and reads two Room tables over one RoomDatabase: AiPageEntity rows pairing a dorritroId
 * with a startTime, and AiImEntity rows that carry the same pair plus content fields and are
 * matched by createTime. The constructor builds the insert, update and delete statement holders
 * once, and each suspend method wraps its work in a Callable that CoroutinesRoom.execute runs on
 * Room's dispatchers and resumes through the Continuation. Writes run inside a begin,
 * setTransactionSuccessful, end sequence, so a thrown exception rolls the change back. Reads bind
 * a pooled RoomSQLiteQuery, then close the cursor and release the query in a finally block. Page
 * start times come back newest first in fixed-size pages, and the items of one page come back in
 * createTime order.
 */
package com.dorritro.ai.assistant.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorritro.ai.assistant.db.entity.AiImEntity;
import com.dorritro.ai.assistant.db.entity.AiPageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each statement holder binds an entity's getters in the slot order of its own SQL, so adding or
 * moving a column means changing the SQL text and the bind slots together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiDao_Impl implements AiDao {
  // Every statement is compiled against this database and every transaction is opened on it; it is
  // also handed to CoroutinesRoom.execute to pick the dispatcher.
  private final RoomDatabase __db;

  // Used only by insertPage; a row that breaks a constraint is skipped rather than replacing the
  // stored one.
  private final EntityInsertionAdapter<AiPageEntity> __insertionAdapterOfAiPageEntity;

  // Used only by insertIm; a row that conflicts with a stored one replaces it in full.
  private final EntityInsertionAdapter<AiImEntity> __insertionAdapterOfAiImEntity;

  // Used only by updateIm; it rewrites the row whose createTime equals the entity's createTime.
  private final EntityDeletionOrUpdateAdapter<AiImEntity> __updateAdapterOfAiImEntity;

  // Deletes one item of a user by its createTime key; used by deleteImByCreateTime.
  private final SharedSQLiteStatement __preparedStmtOfDeleteImByCreateTime;

  // Only builds the four holders; Room compiles their SQL when they are first acquired, so
  // constructing this object does no database work.
  public AiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiPageEntity = new EntityInsertionAdapter<AiPageEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, AiPageEntity entity) {
        // Slot 1 is startTime and slot 2 is dorritroId, matching the column list in createQuery.
        statement.bindLong(1, entity.getStartTime());
        // A null dorritroId is stored as SQL NULL, and rows stored that way can never be matched
        // by the lookups of this class.
        if (entity.getDorritroId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDorritroId());
        }
      }

      @Override
      protected String createQuery() {
        // With OR IGNORE, a row rejected by a constraint on AiPageEntity is not written, and
        // insertAndReturnId in insertPage then yields -1 instead of throwing.
        return "INSERT OR IGNORE INTO `AiPageEntity` (`startTime`,`dorritroId`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfAiImEntity = new EntityInsertionAdapter<AiImEntity>(__db) {
      // Binds all 17 columns in the order listed in createQuery; nullable Strings become NULL when
      // absent, while int and long fields are always bound.
      @Override
      protected void bind(SupportSQLiteStatement statement, AiImEntity entity) {
        statement.bindLong(1, entity.getCreateTime());
        statement.bindLong(2, entity.getStartTime());
        if (entity.getDorritroId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDorritroId());
        }
        statement.bindLong(4, entity.getItemType());
        if (entity.getTimeStr() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimeStr());
        }
        if (entity.getAskText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAskText());
        }
        statement.bindLong(7, entity.getImageWidth());
        statement.bindLong(8, entity.getImageHeight());
        if (entity.getImageName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageName());
        }
        statement.bindLong(10, entity.getRecordId());
        if (entity.getAnswerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnswerText());
        }
        statement.bindLong(12, entity.getAnswerGoodState());
        if (entity.getXmlFileUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getXmlFileUrl());
        }
        if (entity.getXmlPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getXmlPath());
        }
        if (entity.getXmlName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getXmlName());
        }
        if (entity.getSpecialListJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSpecialListJson());
        }
        statement.bindLong(17, entity.getLikeId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique or key constraint and inserts this
        // one, so two insertIm calls with the same key leave only the second entity's values.
        return "INSERT OR REPLACE INTO `AiImEntity` (`createTime`,`startTime`,`dorritroId`,`itemType`,`timeStr`,`askText`,`imageWidth`,`imageHeight`,`imageName`,`recordId`,`answerText`,`answerGoodState`,`xmlFileUrl`,`xmlPath`,`xmlName`,`specialListJson`,`likeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfAiImEntity = new EntityDeletionOrUpdateAdapter<AiImEntity>(__db) {
      // Slots 1 to 17 are the SET values in the same order as the insert binding; slot 18 is the
      // WHERE key.
      @Override
      protected void bind(SupportSQLiteStatement statement, AiImEntity entity) {
        statement.bindLong(1, entity.getCreateTime());
        statement.bindLong(2, entity.getStartTime());
        if (entity.getDorritroId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDorritroId());
        }
        statement.bindLong(4, entity.getItemType());
        if (entity.getTimeStr() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimeStr());
        }
        if (entity.getAskText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAskText());
        }
        statement.bindLong(7, entity.getImageWidth());
        statement.bindLong(8, entity.getImageHeight());
        if (entity.getImageName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageName());
        }
        statement.bindLong(10, entity.getRecordId());
        if (entity.getAnswerText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAnswerText());
        }
        statement.bindLong(12, entity.getAnswerGoodState());
        if (entity.getXmlFileUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getXmlFileUrl());
        }
        if (entity.getXmlPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getXmlPath());
        }
        if (entity.getXmlName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getXmlName());
        }
        if (entity.getSpecialListJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSpecialListJson());
        }
        statement.bindLong(17, entity.getLikeId());
        // createTime is bound again for the WHERE clause. The row is therefore found by the
        // entity's current createTime, and because SET writes back that same value, this update
        // can never move a row to another createTime.
        statement.bindLong(18, entity.getCreateTime());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement; a createTime that
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `AiImEntity` SET `createTime` = ?,`startTime` = ?,`dorritroId` = ?,`itemType` = ?,`timeStr` = ?,`askText` = ?,`imageWidth` = ?,`imageHeight` = ?,`imageName` = ?,`recordId` = ?,`answerText` = ?,`answerGoodState` = ?,`xmlFileUrl` = ?,`xmlPath` = ?,`xmlName` = ?,`specialListJson` = ?,`likeId` = ? WHERE `createTime` = ?";
      }
    };
    this.__preparedStmtOfDeleteImByCreateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a valid createTime paired with a different dorritroId
        // deletes nothing.
        return "DELETE FROM AiImEntity WHERE dorritroId = ? AND createTime = ?";
      }
    };
  }

  // Resolves to the new row id, or to -1 when OR IGNORE skipped the row; the true flag selects
  // Room's transaction dispatcher.
  @Override
  public Object insertPage(final AiPageEntity aiPageEntity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert did not throw. endTransaction
        // in finally then commits; otherwise it rolls back and the exception reaches the calling
        // coroutine.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAiPageEntity.insertAndReturnId(aiPageEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Follows the same transaction steps as insertPage but calls insert, which discards the row id,
  // so the caller cannot tell whether an older row was replaced.
  @Override
  public Object insertIm(final AiImEntity aiImEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAiImEntity.insert(aiImEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle runs the UPDATE for this one entity; the changed-row count it returns is dropped, so
  // updating a row that does not exist is silent.
  @Override
  public Object updateIm(final AiImEntity aiImEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAiImEntity.handle(aiImEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the AiImEntity row matching both dorritroId and createTime. A null dorritroId is bound
  // as NULL, which equals nothing, so that call deletes no row.
  @Override
  public Object deleteImByCreateTime(final String dorritroId, final long createTime,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. Releasing it in
        // finally, after endTransaction, returns it for the next call even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImByCreateTime.acquire();
        int _argIndex = 1;
        if (dorritroId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dorritroId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, createTime);
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so deleting a row that is not there is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteImByCreateTime.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts the AiPageEntity rows of one dorritroId. COUNT(*) always yields exactly one non-null
  // row, so the result is the count, 0 when nothing matches; the null branches only cover a cursor
  // with no row.
  @Override
  public Object queryTimeCount(final String dorritroId, Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM AiPageEntity WHERE dorritroId = ?";
    // Taken from Room's shared query pool with room for one argument; it must be released exactly
    // once, which the finally inside call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dorritroId is bound as SQL NULL, and "dorritroId = NULL" never matches. A null id
    // therefore always counts 0 or returns an empty list, even for rows stored with a null
    // dorritroId. The same holds in every query below.
    if (dorritroId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dorritroId);
    }
    // The signal lets Room stop the running query when the calling coroutine is cancelled; the
    // false flag means no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists one user's page start times, newest first and one page at a time, leaving out the row
  // whose startTime equals the given value.
  @Override
  public Object queryTimeList(final String dorritroId, final long startTime, final int pageIndex,
      final int pageSize, Continuation<? super List<Long>> $completion) {
    // pageSize is bound twice, once for LIMIT and once in the OFFSET product, and pageIndex counts
    // from 0. With pageIndex 2 and pageSize 10, the query skips 2 * 10 = 20 rows and returns up to
    // 10, the 21st to 30th newest; pageIndex 0 gives the first 10, and pageSize 0 gives none.
    final String _sql = "SELECT startTime FROM AiPageEntity WHERE dorritroId = ? AND startTime != ? ORDER BY startTime DESC LIMIT ? OFFSET ? * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (dorritroId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dorritroId);
    }
    _argIndex = 2;
    // != excludes only the exact value; all older and newer start times stay in the list.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the cursor's row count, and an empty result gives an empty list, never null.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts one user's AiImEntity rows whose startTime lies in the closed range min to max. With
  // min 100 and max 200, rows at 100 and at 200 both count; a min above max counts 0.
  @Override
  public Object queryImCount(final String dorritroId, final long min, final long max,
      Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM AiImEntity WHERE dorritroId = ? AND startTime >= ? AND startTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dorritroId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dorritroId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, min);
    _argIndex = 3;
    _statement.bindLong(_argIndex, max);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every AiImEntity row with one dorritroId and one startTime, in ascending createTime
  // order, each as a new entity filled through its setters; no match gives an empty list.
  @Override
  public Object queryByStartTime(final String dorritroId, final long startTime,
      Continuation<? super List<AiImEntity>> $completion) {
    final String _sql = "SELECT * FROM AiImEntity WHERE dorritroId == ? AND startTime == ? ORDER BY createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dorritroId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dorritroId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AiImEntity>>() {
      @Override
      public List<AiImEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if any of the 17 columns is absent from the SELECT * result.
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDorritroId = CursorUtil.getColumnIndexOrThrow(_cursor, "dorritroId");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStr");
          final int _cursorIndexOfAskText = CursorUtil.getColumnIndexOrThrow(_cursor, "askText");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfAnswerText = CursorUtil.getColumnIndexOrThrow(_cursor, "answerText");
          final int _cursorIndexOfAnswerGoodState = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGoodState");
          final int _cursorIndexOfXmlFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFileUrl");
          final int _cursorIndexOfXmlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlPath");
          final int _cursorIndexOfXmlName = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlName");
          final int _cursorIndexOfSpecialListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "specialListJson");
          final int _cursorIndexOfLikeId = CursorUtil.getColumnIndexOrThrow(_cursor, "likeId");
          final List<AiImEntity> _result = new ArrayList<AiImEntity>(_cursor.getCount());
          // Each row becomes a new AiImEntity. The String columns are checked for NULL, while the
          // long and int columns are read with no NULL check, as if always set.
          while (_cursor.moveToNext()) {
            final AiImEntity _item;
            _item = new AiImEntity();
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpDorritroId;
            if (_cursor.isNull(_cursorIndexOfDorritroId)) {
              _tmpDorritroId = null;
            } else {
              _tmpDorritroId = _cursor.getString(_cursorIndexOfDorritroId);
            }
            _item.setDorritroId(_tmpDorritroId);
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final String _tmpTimeStr;
            if (_cursor.isNull(_cursorIndexOfTimeStr)) {
              _tmpTimeStr = null;
            } else {
              _tmpTimeStr = _cursor.getString(_cursorIndexOfTimeStr);
            }
            _item.setTimeStr(_tmpTimeStr);
            final String _tmpAskText;
            if (_cursor.isNull(_cursorIndexOfAskText)) {
              _tmpAskText = null;
            } else {
              _tmpAskText = _cursor.getString(_cursorIndexOfAskText);
            }
            _item.setAskText(_tmpAskText);
            final int _tmpImageWidth;
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            _item.setImageWidth(_tmpImageWidth);
            final int _tmpImageHeight;
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            _item.setImageHeight(_tmpImageHeight);
            final String _tmpImageName;
            if (_cursor.isNull(_cursorIndexOfImageName)) {
              _tmpImageName = null;
            } else {
              _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            _item.setImageName(_tmpImageName);
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final String _tmpAnswerText;
            if (_cursor.isNull(_cursorIndexOfAnswerText)) {
              _tmpAnswerText = null;
            } else {
              _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText);
            }
            _item.setAnswerText(_tmpAnswerText);
            final int _tmpAnswerGoodState;
            _tmpAnswerGoodState = _cursor.getInt(_cursorIndexOfAnswerGoodState);
            _item.setAnswerGoodState(_tmpAnswerGoodState);
            final String _tmpXmlFileUrl;
            if (_cursor.isNull(_cursorIndexOfXmlFileUrl)) {
              _tmpXmlFileUrl = null;
            } else {
              _tmpXmlFileUrl = _cursor.getString(_cursorIndexOfXmlFileUrl);
            }
            _item.setXmlFileUrl(_tmpXmlFileUrl);
            final String _tmpXmlPath;
            if (_cursor.isNull(_cursorIndexOfXmlPath)) {
              _tmpXmlPath = null;
            } else {
              _tmpXmlPath = _cursor.getString(_cursorIndexOfXmlPath);
            }
            _item.setXmlPath(_tmpXmlPath);
            final String _tmpXmlName;
            if (_cursor.isNull(_cursorIndexOfXmlName)) {
              _tmpXmlName = null;
            } else {
              _tmpXmlName = _cursor.getString(_cursorIndexOfXmlName);
            }
            _item.setXmlName(_tmpXmlName);
            final String _tmpSpecialListJson;
            if (_cursor.isNull(_cursorIndexOfSpecialListJson)) {
              _tmpSpecialListJson = null;
            } else {
              _tmpSpecialListJson = _cursor.getString(_cursorIndexOfSpecialListJson);
            }
            _item.setSpecialListJson(_tmpSpecialListJson);
            final int _tmpLikeId;
            _tmpLikeId = _cursor.getInt(_cursorIndexOfLikeId);
            _item.setLikeId(_tmpLikeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, because every column maps to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
