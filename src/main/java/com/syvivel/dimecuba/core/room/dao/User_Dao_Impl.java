/*
 * Persists and reads the user row through Room. The constructor prepares three shared statements
 * on one RoomDatabase: an insert that replaces, an update matched by id, and a delete of every
 * row. Each write method runs its statement inside its own transaction. getUser registers a query
 * with the database's invalidation tracker, so after any committed write to UserVO the returned
 * LiveData re-reads the first row and emits it again. The bind code of insert and update must list
 * the columns in the same order as their SQL.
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

import com.syvivel.dimecuba.core.room.model.UserVO;

import java.util.concurrent.Callable;

/**
 * User_Dao on the UserVO table, written by hand as room-compiler would generate it. Each write runs
 * in its own transaction; getUser re-runs whenever the UserVO table is invalidated.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class User_Dao_Impl implements User_Dao {
    // The database every statement and transaction runs on; each adapter is built with it so its
    // SQL is compiled against the same database.
    private final RoomDatabase __db;
    // Shared insert statement; the adapter's insert acquires it, calls bind, executes it and
    // releases it on each call.
    private final EntityInsertionAdapter<UserVO> __insertionAdapterOfUserVO;
    // Shared update statement; handle binds one entity and returns how many rows changed.
    private final EntityDeletionOrUpdateAdapter<UserVO> __updateAdapterOfUserVO;
    // Shared statement for deleteAllUser, acquired and released around each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

    public User_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserVO = new EntityInsertionAdapter<UserVO>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: every UserVO has the same key, so a new user replaces the stored one.
                return "INSERT OR REPLACE INTO `UserVO` (`id`,`name`,`lastName`,`email`,`phone`,`displayNumber`,`balance`,`gnk`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list of createQuery: 1 id, 2 name, 3
            // lastName, 4 email, 5 phone, 6 displayNumber, 7 balance, 8 gnk. Each String is
            // checked first because bindString does not accept null, so a null field is stored as
            // SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserVO value) {
                // The int id widens to long for bindLong; the column is NOT NULL, so it is bound
                // without a null check.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }
                if (value.getDisplayNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDisplayNumber());
                }
                if (value.getBalance() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBalance());
                }
                if (value.getGnk() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGnk());
                }
            }
        };
        this.__updateAdapterOfUserVO = new EntityDeletionOrUpdateAdapter<UserVO>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint failure undoes this statement and throws, and the
                // transaction in update then ends without being marked successful.
                return "UPDATE OR ABORT `UserVO` SET `id` = ?,`name` = ?,`lastName` = ?,`email` = ?,`phone` = ?,`displayNumber` = ?,`balance` = ?,`gnk` = ? WHERE `id` = ?";
            }

            // Binds 1 to 8 exactly like the insert adapter; a change to either column list must be
            // made in both.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserVO value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }
                if (value.getDisplayNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDisplayNumber());
                }
                if (value.getBalance() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBalance());
                }
                if (value.getGnk() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGnk());
                }
                // Index 9 is the WHERE key. Updating a user that is not stored changes nothing.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of UserVO is removed.
                final String _query = "DELETE from UserVO";
                return _query;
            }
        };
    }

    @Override
    public void insert(final UserVO user) {
        // Room's check that throws when this blocking call is made inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back; after a commit the tracker refreshes getUser observers.
            __insertionAdapterOfUserVO.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UserVO user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows that handle returns is dropped, so a caller cannot tell
            // whether a row matched.
            __updateAdapterOfUserVO.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllUser() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it ends, also when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded; after the commit, getUser observers re-run their
            // query against the emptied table.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUser.release(_stmt);
        }
    }

    @Override
    public LiveData<UserVO> getUser() {
        // LIMIT 1 reads at most one row; with no ORDER BY, SQLite decides which row comes back
        // when several are stored.
        final String _sql = "SELECT * from UserVO LIMIT 1";
        // Released in finalize, since every re-run of the callable needs the statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only UserVO is observed, and false means the callable runs outside a transaction. Room
        // runs it on its query executor when the LiveData gets an active observer, and again after
        // each committed change to UserVO.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserVO"}, false, new Callable<UserVO>() {
            @Override
            public UserVO call() throws Exception {
                // false: the cursor is read directly, not copied; null: no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the order SELECT * returns does not matter; a
                    // missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfGnk = CursorUtil.getColumnIndexOrThrow(_cursor, "gnk");
                    final UserVO _result;
                    // An empty table emits null, which the observers check for.
                    if(_cursor.moveToFirst()) {
                        _result = new UserVO();
                        // id is NOT NULL, so getInt reads a real value; getString below gives null
                        // for SQL NULL columns.
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setName(_cursor.getString(_cursorIndexOfName));
                        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
                        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
                        _result.setDisplayNumber(_cursor.getString(_cursorIndexOfDisplayNumber));
                        _result.setBalance(_cursor.getString(_cursorIndexOfBalance));
                        _result.setGnk(_cursor.getString(_cursorIndexOfGnk));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // In finally so a failing getter or setter still frees the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
