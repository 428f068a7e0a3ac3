/*
 * Stores chat messages of type MessageVO in the MessageVO table through Room, implementing
 * Message_Dao. The constructor builds three statement adapters and one shared delete-all statement
 * once. Each write method runs one of them inside its own transaction. The read methods bind a
 * temporary query, copy every cursor row column by column into a new MessageVO and release the
 * query afterwards. Delete and update find rows by their datetime text, booleans are stored as 1
 * or 0, and only getAllMessage returns results that refresh when the table changes.
 */
package com.syvivel.dimecuba.core.room.dao;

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

import com.syvivel.dimecuba.core.room.model.MessageVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class Message_Dao_Impl implements Message_Dao {
  /**
   * Database that every statement runs against; it also supplies the transactions and the
   * invalidation tracking used below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageVO> __insertionAdapterOfMessageVO;

  private final EntityDeletionOrUpdateAdapter<MessageVO> __deletionAdapterOfMessageVO;

  private final EntityDeletionOrUpdateAdapter<MessageVO> __updateAdapterOfMessageVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  public Message_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageVO = new EntityInsertionAdapter<MessageVO>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes parameter positions 1 to 10 used by bind. OR ABORT makes a
        // constraint conflict undo the statement and raise an exception instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `MessageVO` (`from`,`id_user`,`id_chat`,`text`,`datetime`,`type`,`name_file`,`time_audio`,`sync`,`unread`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageVO value) {
        // Nullable object fields bind SQL NULL when absent, while type and time_audio are
        // primitives and are always bound as numbers.
        if (value.getFrom() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrom());
        }
        if (value.getId_user() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_user());
        }
        if (value.getId_chat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_chat());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDatetime());
        }
        stmt.bindLong(6, value.getType());
        if (value.getName_file() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName_file());
        }
        stmt.bindLong(8, value.getTime_audio());
        // Booleans are stored as integers, for example sync true becomes 1 and false becomes 0;
        // the readers below turn any nonzero value back into true.
        final int _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isUnread() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfMessageVO = new EntityDeletionOrUpdateAdapter<MessageVO>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by datetime text, so every row sharing the message's datetime is
        // removed. A null datetime binds NULL, which equals nothing in SQL, so no row is deleted.
        return "DELETE FROM `MessageVO` WHERE `datetime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageVO value) {
        if (value.getDatetime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDatetime());
        }
      }
    };
    this.__updateAdapterOfMessageVO = new EntityDeletionOrUpdateAdapter<MessageVO>(__db) {
      @Override
      public String createQuery() {
        // Eleven parameters: the first ten set every column in insert order and the eleventh
        // selects rows by datetime, so every row with that datetime gets the same ten values.
        return "UPDATE OR ABORT `MessageVO` SET `from` = ?,`id_user` = ?,`id_chat` = ?,`text` = ?,`datetime` = ?,`type` = ?,`name_file` = ?,`time_audio` = ?,`sync` = ?,`unread` = ? WHERE `datetime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageVO value) {
        if (value.getFrom() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrom());
        }
        if (value.getId_user() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_user());
        }
        if (value.getId_chat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId_chat());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDatetime());
        }
        stmt.bindLong(6, value.getType());
        if (value.getName_file() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName_file());
        }
        stmt.bindLong(8, value.getTime_audio());
        final int _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isUnread() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Position 11 repeats the datetime from position 5; since rows are found by that value,
        // their datetime is written back unchanged.
        if (value.getDatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDatetime());
        }
      }
    };
    // One reusable statement shared across calls; each caller must acquire it and release it after
    // use.
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from MessageVO";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageVO message) {
    // Room check that this blocking call is not made inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageVO.insert(message);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageVO message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the message's datetime and runs the delete.
      __deletionAdapterOfMessageVO.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessageVO message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageVO.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after the transaction ends, so the
    // shared statement goes back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MessageVO>> getAllMessage() {
    final String _sql = "SELECT * from MessageVO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, the callable runs again each time a write invalidates the
    // MessageVO table; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessageVO"}, false, new Callable<List<MessageVO>>() {
      @Override
      public List<MessageVO> call() throws Exception {
        // Each run opens a fresh cursor over the same statement and closes it before returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfId_user = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfId_chat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNameFile = CursorUtil.getColumnIndexOrThrow(_cursor, "name_file");
          final int _cursorIndexOfTimeAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "time_audio");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<MessageVO> _result = new ArrayList<MessageVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageVO _item;
            _item = new MessageVO();
            _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
            _item.setId_user(_cursor.getString(_cursorIndexOfId_user));
            final Long _tmpId_chat;
            // id_chat is read as a nullable Long, so a NULL column stays null instead of becoming
            // 0.
            if (_cursor.isNull(_cursorIndexOfId_chat)) {
              _tmpId_chat = null;
            } else {
              _tmpId_chat = _cursor.getLong(_cursorIndexOfId_chat);
            }
            _item.setId_chat(_tmpId_chat);
            _item.setText(_cursor.getString(_cursorIndexOfText));
            _item.setDatetime(_cursor.getString(_cursorIndexOfDatetime));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setName_file(_cursor.getString(_cursorIndexOfNameFile));
            _item.setTime_audio(_cursor.getInt(_cursorIndexOfTimeAudio));
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            _item.setSync(_tmpSync);
            final boolean _tmpUnread;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnread);
            _tmpUnread = _tmp_1 != 0;
            _item.setUnread(_tmpUnread);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every run reuses the statement, so it is released only when the callable itself is
        // garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageVO> getAllMessagebyIdChat(final Long id_chat) {
    // datetime is text, so the ascending order compares the stored strings, not parsed times.
    final String _sql = "SELECT * from MessageVO WHERE id_chat=? ORDER BY datetime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id_chat binds NULL, which no row equals, so the result is an empty list.
    if (id_chat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id_chat);
    }
    // Runs synchronously on the calling thread, unlike getAllMessage.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfId_user = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfId_chat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNameFile = CursorUtil.getColumnIndexOrThrow(_cursor, "name_file");
      final int _cursorIndexOfTimeAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "time_audio");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final List<MessageVO> _result = new ArrayList<MessageVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageVO _item;
        _item = new MessageVO();
        _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
        _item.setId_user(_cursor.getString(_cursorIndexOfId_user));
        final Long _tmpId_chat;
        if (_cursor.isNull(_cursorIndexOfId_chat)) {
          _tmpId_chat = null;
        } else {
          _tmpId_chat = _cursor.getLong(_cursorIndexOfId_chat);
        }
        _item.setId_chat(_tmpId_chat);
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setDatetime(_cursor.getString(_cursorIndexOfDatetime));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setName_file(_cursor.getString(_cursorIndexOfNameFile));
        _item.setTime_audio(_cursor.getInt(_cursorIndexOfTimeAudio));
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final boolean _tmpUnread;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUnread);
        _tmpUnread = _tmp_1 != 0;
        _item.setUnread(_tmpUnread);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after this single use, since nothing else holds the statement.
      _statement.release();
    }
  }

  @Override
  public int getCountMessageUnRead(final long idChat, final boolean unread) {
    // COUNT(unread) counts the matching rows whose unread value is not NULL.
    final String _sql = "SELECT COUNT(unread) from MessageVO WHERE unread=? AND id_chat=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how unread is stored; for unread true and idChat 5 the
    // query counts rows with unread 1 and id_chat 5.
    final int _tmp = unread ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idChat);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns one row even when nothing matches, giving 0; the else branch covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
