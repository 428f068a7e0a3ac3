/*
 * Stores and reads HistoryVO rows in the HistoryVO table of a Room database. The constructor
 * prepares one object for each kind of write. These are an insert-or-replace adapter, delete and
 * update adapters that both pick rows by the date column, and a shared statement that empties the
 * table. insert, delete, update and deleteAllHistory each run their statement inside a database
 * transaction, so a thrown exception rolls the write back. getAllHistory instead returns a
 * LiveData that re-runs its query whenever the table is invalidated.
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

import com.syvivel.dimecuba.core.room.model.HistoryVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class History_Dao_Impl implements History_Dao {
  // Database shared by every adapter and statement below; each method opens and closes its
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryVO> __insertionAdapterOfHistoryVO;

  private final EntityDeletionOrUpdateAdapter<HistoryVO> __deletionAdapterOfHistoryVO;

  private final EntityDeletionOrUpdateAdapter<HistoryVO> __updateAdapterOfHistoryVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  public History_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Values are bound in the order of the column list, positions 1 to 14 from subject through id,
    // so bind below must change together with the column list whenever a column is added or moved.
    this.__insertionAdapterOfHistoryVO = new EntityInsertionAdapter<HistoryVO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryVO` (`subject`,`date`,`number`,`type`,`free`,`price`,`concept_spanish`,`from`,`to`,`duration`,`amount`,`gkk`,`balance`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryVO value) {
        // Each string getter is bound as SQL NULL when it returns null, because bindString does
        // not accept a null value.
        if (value.getSubject() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubject());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        // type and free are bound with no null check; free is stored as 1 for true and 0 for
        // false, the same encoding getAllHistory decodes.
        stmt.bindLong(4, value.getType());
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getConcept_spanish() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConcept_spanish());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTo());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDuration());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAmount());
        }
        if (value.getGkk() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGkk());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBalance());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    // Rows are matched by date, not by id, so deleting one HistoryVO removes every row holding the
    // same date string; with a null date the WHERE clause compares against NULL and matches no
    // row.
    this.__deletionAdapterOfHistoryVO = new EntityDeletionOrUpdateAdapter<HistoryVO>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HistoryVO` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryVO value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    // UPDATE OR ABORT stops the statement and undoes its changes on a constraint conflict, so
    // update fails rather than overwriting a conflicting row.
    this.__updateAdapterOfHistoryVO = new EntityDeletionOrUpdateAdapter<HistoryVO>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `HistoryVO` SET `subject` = ?,`date` = ?,`number` = ?,`type` = ?,`free` = ?,`price` = ?,`concept_spanish` = ?,`from` = ?,`to` = ?,`duration` = ?,`amount` = ?,`gkk` = ?,`balance` = ?,`id` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryVO value) {
        if (value.getSubject() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubject());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        stmt.bindLong(4, value.getType());
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getConcept_spanish() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConcept_spanish());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTo());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDuration());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAmount());
        }
        if (value.getGkk() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGkk());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBalance());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        // Position 15 feeds the WHERE clause with the same date already bound at position 2, so
        // update can rewrite every column but cannot move a row to a new date; a HistoryVO whose
        // date matches no row updates nothing.
        if (value.getDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDate());
        }
      }
    };
    // Compiled once and reused; deleteAllHistory hands it out through acquire and takes it back
    // through release.
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from HistoryVO";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HistoryVO history) {
    // Throws when called from inside a suspending transaction, where this blocking write must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryVO.insert(history);
      // Success is marked only after the write returns; if insert throws, endTransaction in
      // finally rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoryVO history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's date and runs the DELETE; the count of removed rows it returns
      // is not used.
      __deletionAdapterOfHistoryVO.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HistoryVO history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as delete: handle binds all fifteen positions and runs the UPDATE, and the
      // affected-row count is dropped.
      __updateAdapterOfHistoryVO.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHistory() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after it closes, so the
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HistoryVO>> getAllHistory() {
    final String _sql = "SELECT * from HistoryVO ORDER BY date DESC";
    // Zero bind arguments, since the query has no placeholders; this pooled query is released only
    // in finalize below, because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the LiveData becomes active and again after any write invalidates the
    // HistoryVO table; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HistoryVO"}, false, new Callable<List<HistoryVO>>() {
      @Override
      public List<HistoryVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfConceptSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "concept_spanish");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfGkk = CursorUtil.getColumnIndexOrThrow(_cursor, "gkk");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<HistoryVO> _result = new ArrayList<HistoryVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryVO _item;
            _item = new HistoryVO();
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final boolean _tmpFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFree);
            // Any nonzero stored value reads as true, so the 1 written by the adapters comes back
            // as true and 0 as false.
            _tmpFree = _tmp != 0;
            _item.setFree(_tmpFree);
            _item.setPrice(_cursor.getString(_cursorIndexOfPrice));
            _item.setConcept_spanish(_cursor.getString(_cursorIndexOfConceptSpanish));
            _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
            _item.setTo(_cursor.getString(_cursorIndexOfTo));
            _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
            _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
            _item.setGkk(_cursor.getString(_cursorIndexOfGkk));
            _item.setBalance(_cursor.getString(_cursorIndexOfBalance));
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a getter or setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back when the callable is garbage collected, since every run
        // reuses it until then.
        _statement.release();
      }
    });
  }
}
