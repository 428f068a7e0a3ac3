/*
 * Implements Chat_Dao on a Room database for ChatItemVO rows of ten columns. The constructor
 * builds three reusable statements tied to the shared RoomDatabase: an insert-or-replace, a delete
 * by id_chat and a delete-all. Each write runs inside its own transaction. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, walk a cursor and copy each column into a fresh
 * ChatItemVO, mapping SQL NULL to null and the stored audio flag to a boolean. getAllChat returns
 * LiveData that reruns the same query whenever the ChatItemVO table changes, while the other reads
 * run once on the calling thread.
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

import com.syvivel.dimecuba.core.room.model.ChatItemVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Chat_Dao_Impl implements Chat_Dao {
  // Every statement and query runs against this database, which also supplies the transactions and
  // the invalidation tracker that getAllChat uses.
  private final RoomDatabase __db;

  // Reused by insertItem and binds all ten columns of a ChatItemVO.
  private final EntityInsertionAdapter<ChatItemVO> __insertionAdapterOfChatItemVO;

  // Reused by delete. It binds only id_chat, so the other fields of the passed object play no part
  // in choosing the row.
  private final EntityDeletionOrUpdateAdapter<ChatItemVO> __deletionAdapterOfChatItemVO;

  // Shared statement for deleteAllChat. It must be acquired before use and released afterward so
  // the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChat;

  // Builds the adapters once; as shared statements they compile their SQL on first use and reuse
  // it on later calls.
  public Chat_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatItemVO = new EntityInsertionAdapter<ChatItemVO>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on a key constraint is removed and the new
        // row is written, so the insert does not abort.
        return "INSERT OR REPLACE INTO `ChatItemVO` (`id_chat`,`id_user`,`name_user`,`phone_user`,`country_code_user`,`last_message`,`date_last_message`,`type_chat`,`unreadMessage`,`audio_last_message`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItemVO value) {
        // Placeholders are 1-based and follow the order of the column list above. Each nullable
        // field binds SQL NULL rather than passing null to bindLong or bindString.
        if (value.getId_chat() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_chat());
        }
        if (value.getId_user() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_user());
        }
        if (value.getName_user() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName_user());
        }
        if (value.getPhone_user() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone_user());
        }
        if (value.getCountry_code_user() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry_code_user());
        }
        if (value.getLast_message() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast_message());
        }
        if (value.getDate_last_message() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate_last_message());
        }
        // type_chat and unreadMessage are ints, so they are always bound as values and never as
        // NULL.
        stmt.bindLong(8, value.getType_chat());
        final int _tmp;
        _tmp = value.getUnreadMessage();
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths treat any
        // nonzero value as true.
        _tmp_1 = value.isAudio_last_message() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfChatItemVO = new EntityDeletionOrUpdateAdapter<ChatItemVO>(__db) {
      @Override
      public String createQuery() {
        // A chat whose id_chat is null binds NULL here. Because `= NULL` is never true in SQL, no
        // row is deleted in that case.
        return "DELETE FROM `ChatItemVO` WHERE `id_chat` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItemVO value) {
        if (value.getId_chat() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId_chat());
        }
      }
    };
    this.__preparedStmtOfDeleteAllChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is cleared.
        final String _query = "DELETE from ChatItemVO";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(final ChatItemVO chat) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached; if an exception is thrown first, the write is rolled
    // back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written. When an old row is replaced, this is
      // the id of the new row.
      long _result = __insertionAdapterOfChatItemVO.insertAndReturnId(chat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatItemVO chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete for this one entity. No count of deleted rows reaches the caller.
      __deletionAdapterOfChatItemVO.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChat() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction inside
    // finally. This returns it to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChat.acquire();
    __db.beginTransaction();
    try {
      // The number of affected rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChat.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatItemVO>> getAllChat() {
    // Chats sort by type_chat descending, then by date_last_message descending. The date is bound
    // and read as text, so the second key compares strings character by character: in descending
    // order "9" comes before "10".
    final String _sql = "SELECT * from ChatItemVO ORDER BY type_chat DESC, date_last_message DESC";
    // No arguments are bound. The query object lives as long as the LiveData and is released in
    // finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns call() whenever the ChatItemVO table is written, and
    // observers receive a new list each time. The false argument means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatItemVO"}, false, new Callable<List<ChatItemVO>>() {
      @Override
      public List<ChatItemVO> call() throws Exception {
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // the result lacks a named column, for example after a schema change.
          final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(_cursor, "name_user");
          final int _cursorIndexOfPhoneUser = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_user");
          final int _cursorIndexOfCountryCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_user");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_message");
          final int _cursorIndexOfTypeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "type_chat");
          final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
          final int _cursorIndexOfAudioLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_last_message");
          // The list is presized to the cursor's row count.
          final List<ChatItemVO> _result = new ArrayList<ChatItemVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatItemVO _item;
            _item = new ChatItemVO();
            final Long _tmpId_chat;
            // getLong would return 0 for a NULL cell. This check is what keeps a missing id as
            // null instead of the id 0.
            if (_cursor.isNull(_cursorIndexOfIdChat)) {
              _tmpId_chat = null;
            } else {
              _tmpId_chat = _cursor.getLong(_cursorIndexOfIdChat);
            }
            _item.setId_chat(_tmpId_chat);
            final String _tmpId_user;
            // getString already returns null for a NULL cell, so the text columns need no check.
            _tmpId_user = _cursor.getString(_cursorIndexOfIdUser);
            _item.setId_user(_tmpId_user);
            final String _tmpName_user;
            _tmpName_user = _cursor.getString(_cursorIndexOfNameUser);
            _item.setName_user(_tmpName_user);
            final String _tmpPhone_user;
            _tmpPhone_user = _cursor.getString(_cursorIndexOfPhoneUser);
            _item.setPhone_user(_tmpPhone_user);
            final String _tmpCountry_code_user;
            _tmpCountry_code_user = _cursor.getString(_cursorIndexOfCountryCodeUser);
            _item.setCountry_code_user(_tmpCountry_code_user);
            final String _tmpLast_message;
            _tmpLast_message = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLast_message(_tmpLast_message);
            final String _tmpDate_last_message;
            _tmpDate_last_message = _cursor.getString(_cursorIndexOfDateLastMessage);
            _item.setDate_last_message(_tmpDate_last_message);
            final int _tmpType_chat;
            // The int columns have no null check, so a NULL cell reads as 0.
            _tmpType_chat = _cursor.getInt(_cursorIndexOfTypeChat);
            _item.setType_chat(_tmpType_chat);
            final int _tmpUnreadMessage;
            _tmpUnreadMessage = _cursor.getInt(_cursorIndexOfUnreadMessage);
            _item.setUnreadMessage(_tmpUnreadMessage);
            final boolean _tmpAudio_last_message;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAudioLastMessage);
            // Any nonzero stored value maps to true, for example 1 or 2; only 0 gives false.
            _tmpAudio_last_message = _tmp != 0;
            _item.setAudio_last_message(_tmpAudio_last_message);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the statement only when the callable is collected lets every rerun reuse the
        // same query object.
        _statement.release();
      }
    });
  }

  @Override
  public List<ChatItemVO> getAllChatItem() {
    // Same query and ordering as getAllChat, but it runs once and returns a snapshot list that
    // does not update later.
    final String _sql = "SELECT * from ChatItemVO ORDER BY type_chat DESC, date_last_message DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read: the cursor is opened and read on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(_cursor, "name_user");
      final int _cursorIndexOfPhoneUser = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_user");
      final int _cursorIndexOfCountryCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_user");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_message");
      final int _cursorIndexOfTypeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "type_chat");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final int _cursorIndexOfAudioLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_last_message");
      // An empty table yields an empty list, not null.
      final List<ChatItemVO> _result = new ArrayList<ChatItemVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatItemVO _item;
        _item = new ChatItemVO();
        final Long _tmpId_chat;
        if (_cursor.isNull(_cursorIndexOfIdChat)) {
          _tmpId_chat = null;
        } else {
          _tmpId_chat = _cursor.getLong(_cursorIndexOfIdChat);
        }
        _item.setId_chat(_tmpId_chat);
        final String _tmpId_user;
        _tmpId_user = _cursor.getString(_cursorIndexOfIdUser);
        _item.setId_user(_tmpId_user);
        final String _tmpName_user;
        _tmpName_user = _cursor.getString(_cursorIndexOfNameUser);
        _item.setName_user(_tmpName_user);
        final String _tmpPhone_user;
        _tmpPhone_user = _cursor.getString(_cursorIndexOfPhoneUser);
        _item.setPhone_user(_tmpPhone_user);
        final String _tmpCountry_code_user;
        _tmpCountry_code_user = _cursor.getString(_cursorIndexOfCountryCodeUser);
        _item.setCountry_code_user(_tmpCountry_code_user);
        final String _tmpLast_message;
        _tmpLast_message = _cursor.getString(_cursorIndexOfLastMessage);
        _item.setLast_message(_tmpLast_message);
        final String _tmpDate_last_message;
        _tmpDate_last_message = _cursor.getString(_cursorIndexOfDateLastMessage);
        _item.setDate_last_message(_tmpDate_last_message);
        final int _tmpType_chat;
        _tmpType_chat = _cursor.getInt(_cursorIndexOfTypeChat);
        _item.setType_chat(_tmpType_chat);
        final int _tmpUnreadMessage;
        _tmpUnreadMessage = _cursor.getInt(_cursorIndexOfUnreadMessage);
        _item.setUnreadMessage(_tmpUnreadMessage);
        final boolean _tmpAudio_last_message;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAudioLastMessage);
        _tmpAudio_last_message = _tmp != 0;
        _item.setAudio_last_message(_tmpAudio_last_message);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData read, the statement is released right after its single use.
      _statement.release();
    }
  }

  @Override
  public ChatItemVO getChatbyId(final Long id_chat) {
    // LIMIT 1 stops at the first match, and the row is mapped only if moveToFirst finds one.
    final String _sql = "SELECT * from ChatItemVO WHERE id_chat=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Because id_chat=NULL matches nothing, the method then returns null.
    if (id_chat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id_chat);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(_cursor, "name_user");
      final int _cursorIndexOfPhoneUser = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_user");
      final int _cursorIndexOfCountryCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_user");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_message");
      final int _cursorIndexOfTypeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "type_chat");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final int _cursorIndexOfAudioLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_last_message");
      final ChatItemVO _result;
      // With no matching row, _result stays null, so callers must handle a null result.
      if(_cursor.moveToFirst()) {
        _result = new ChatItemVO();
        final Long _tmpId_chat;
        if (_cursor.isNull(_cursorIndexOfIdChat)) {
          _tmpId_chat = null;
        } else {
          _tmpId_chat = _cursor.getLong(_cursorIndexOfIdChat);
        }
        _result.setId_chat(_tmpId_chat);
        final String _tmpId_user;
        _tmpId_user = _cursor.getString(_cursorIndexOfIdUser);
        _result.setId_user(_tmpId_user);
        final String _tmpName_user;
        _tmpName_user = _cursor.getString(_cursorIndexOfNameUser);
        _result.setName_user(_tmpName_user);
        final String _tmpPhone_user;
        _tmpPhone_user = _cursor.getString(_cursorIndexOfPhoneUser);
        _result.setPhone_user(_tmpPhone_user);
        final String _tmpCountry_code_user;
        _tmpCountry_code_user = _cursor.getString(_cursorIndexOfCountryCodeUser);
        _result.setCountry_code_user(_tmpCountry_code_user);
        final String _tmpLast_message;
        _tmpLast_message = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLast_message(_tmpLast_message);
        final String _tmpDate_last_message;
        _tmpDate_last_message = _cursor.getString(_cursorIndexOfDateLastMessage);
        _result.setDate_last_message(_tmpDate_last_message);
        final int _tmpType_chat;
        _tmpType_chat = _cursor.getInt(_cursorIndexOfTypeChat);
        _result.setType_chat(_tmpType_chat);
        final int _tmpUnreadMessage;
        _tmpUnreadMessage = _cursor.getInt(_cursorIndexOfUnreadMessage);
        _result.setUnreadMessage(_tmpUnreadMessage);
        final boolean _tmpAudio_last_message;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAudioLastMessage);
        _tmpAudio_last_message = _tmp != 0;
        _result.setAudio_last_message(_tmpAudio_last_message);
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
  public ChatItemVO getChatExist(final String user_id, final String phone_chat) {
    // Matches a row by either id_user or phone_user. There is no ORDER BY, so if one row matches
    // the user and another matches the phone, the query does not fix which comes back. For
    // example, with row A having id_user "u1" and row B having phone "555", the call ("u1", "555")
    // may return either row.
    final String _sql = "SELECT * from ChatItemVO WHERE id_user=? OR phone_user=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument makes its side of the OR never match, and if both are null the result is
    // null.
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    // Second placeholder, compared against phone_user.
    _argIndex = 2;
    if (phone_chat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone_chat);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "id_chat");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(_cursor, "name_user");
      final int _cursorIndexOfPhoneUser = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_user");
      final int _cursorIndexOfCountryCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_user");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_message");
      final int _cursorIndexOfTypeChat = CursorUtil.getColumnIndexOrThrow(_cursor, "type_chat");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final int _cursorIndexOfAudioLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_last_message");
      final ChatItemVO _result;
      // The field mapping is the same as in getChatbyId, and the result is null when neither
      // condition matches.
      if(_cursor.moveToFirst()) {
        _result = new ChatItemVO();
        final Long _tmpId_chat;
        if (_cursor.isNull(_cursorIndexOfIdChat)) {
          _tmpId_chat = null;
        } else {
          _tmpId_chat = _cursor.getLong(_cursorIndexOfIdChat);
        }
        _result.setId_chat(_tmpId_chat);
        final String _tmpId_user;
        _tmpId_user = _cursor.getString(_cursorIndexOfIdUser);
        _result.setId_user(_tmpId_user);
        final String _tmpName_user;
        _tmpName_user = _cursor.getString(_cursorIndexOfNameUser);
        _result.setName_user(_tmpName_user);
        final String _tmpPhone_user;
        _tmpPhone_user = _cursor.getString(_cursorIndexOfPhoneUser);
        _result.setPhone_user(_tmpPhone_user);
        final String _tmpCountry_code_user;
        _tmpCountry_code_user = _cursor.getString(_cursorIndexOfCountryCodeUser);
        _result.setCountry_code_user(_tmpCountry_code_user);
        final String _tmpLast_message;
        _tmpLast_message = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLast_message(_tmpLast_message);
        final String _tmpDate_last_message;
        _tmpDate_last_message = _cursor.getString(_cursorIndexOfDateLastMessage);
        _result.setDate_last_message(_tmpDate_last_message);
        final int _tmpType_chat;
        _tmpType_chat = _cursor.getInt(_cursorIndexOfTypeChat);
        _result.setType_chat(_tmpType_chat);
        final int _tmpUnreadMessage;
        _tmpUnreadMessage = _cursor.getInt(_cursorIndexOfUnreadMessage);
        _result.setUnreadMessage(_tmpUnreadMessage);
        final boolean _tmpAudio_last_message;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAudioLastMessage);
        _tmpAudio_last_message = _tmp != 0;
        _result.setAudio_last_message(_tmpAudio_last_message);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query is returned even if mapping a row throws.
      _statement.release();
    }
  }
}
