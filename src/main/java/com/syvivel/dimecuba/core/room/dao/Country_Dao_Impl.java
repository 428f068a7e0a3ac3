/*
 * Reads and writes the CountryVO table of the RoomDatabase passed to the constructor. The
 * constructor builds the insert and update adapters and a shared statement once, and each write
 * method reuses them inside its own transaction, which rolls back if the statement throws. Reads
 * either run at once on the calling thread and return a list, a single row or a count, or come
 * back as LiveData that reruns the query whenever the invalidation tracker sees CountryVO change.
 * Row queries map cursor columns to fresh CountryVO objects by column name. Each acquired query
 * statement is released once it can no longer run: after the single run, or when the LiveData's
 * callable is collected.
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

import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.CountryVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class Country_Dao_Impl implements Country_Dao {
    /**
     * Database that every statement and adapter here is compiled and run against; it is supplied
     * by the caller and shared by all the adapters below.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT once and, for each call to insert, binds a CountryVO's five fields in
     * the column order of the SQL.
     */
    private final EntityInsertionAdapter<CountryVO> __insertionAdapterOfCountryVO;
    private final EntityDeletionOrUpdateAdapter<ContactVO> __deletionAdapterOfContactVO;
    /**
     * Rewrites all five columns of the row whose iso3 equals the passed object's iso3.
     */
    private final EntityDeletionOrUpdateAdapter<CountryVO> __updateAdapterOfCountryVO;
    /**
     * Parameterless DELETE that deleteAllCountry borrows with acquire and hands back with release,
     * so the compiled statement is reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountry;

    public Country_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountryVO = new EntityInsertionAdapter<CountryVO>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint conflict stops this statement and throws. The transaction
                // in insert then ends without being marked successful, and nothing is written.
                return "INSERT OR ABORT INTO `CountryVO` (`prefix`,`english`,`spanish`,`iso3`,`iso2`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CountryVO value) {
                // A null getter value is bound as SQL NULL, not passed to bindString. Placeholders
                // are 1-based and follow the column list above, so prefix goes to index 1 and iso2
                // to index 5.
                if (value.getPrefix() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrefix());
                }
                if (value.getEnglish() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnglish());
                }
                if (value.getSpanish() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSpanish());
                }
                if (value.getIso3() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIso3());
                }
                if (value.getIso2() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIso2());
                }
            }
        };
        this.__deletionAdapterOfContactVO = new EntityDeletionOrUpdateAdapter<ContactVO>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ContactVO` WHERE `contact_id_on_phone` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactVO value) {
                if (value.getContact_id_on_phone() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getContact_id_on_phone());
                }
            }
        };
        this.__updateAdapterOfCountryVO = new EntityDeletionOrUpdateAdapter<CountryVO>(__db) {
            @Override
            public String createQuery() {
                // The sixth placeholder is the WHERE key and takes the same iso3 as placeholder 4.
                // So iso3 acts as the row's identity and is never changed by an update. If no row
                // has that iso3, nothing is touched and no error is raised.
                return "UPDATE OR ABORT `CountryVO` SET `prefix` = ?,`english` = ?,`spanish` = ?,`iso3` = ?,`iso2` = ? WHERE `iso3` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CountryVO value) {
                if (value.getPrefix() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrefix());
                }
                if (value.getEnglish() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnglish());
                }
                if (value.getSpanish() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSpanish());
                }
                if (value.getIso3() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIso3());
                }
                if (value.getIso2() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIso2());
                }
                // Binds iso3 again for the WHERE clause. A null iso3 gives iso3 = NULL, which
                // matches no row in SQL, so the update then changes nothing.
                if (value.getIso3() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIso3());
                }
            }
        };
        // Shared statement with no placeholders; the unquoted table name here names the same table
        // as the quoted name in the adapters.
        this.__preparedStmtOfDeleteAllCountry = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from CountryVO";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CountryVO country) {
        // Room check that throws if called from inside a suspending transaction, where this
        // blocking write is not allowed; it runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCountryVO.insert(country);
            // Reached only if the insert did not throw. Without this mark, endTransaction rolls
            // the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the exception path, so the transaction is always
            // closed. It commits or rolls back depending on the mark above.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ContactVO country) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfContactVO.handle(country);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CountryVO country) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds this one object and runs the UPDATE once, inside the transaction opened
            // above.
            __updateAdapterOfCountryVO.handle(country);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllCountry() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled DELETE here; it is handed back in the finally block after
        // the transaction ends, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountry.acquire();
        __db.beginTransaction();
        try {
            // Removes every CountryVO row; running it on an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement goes back to the shared slot whether
            // the delete committed or threw.
            __preparedStmtOfDeleteAllCountry.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CountryVO>> getAllCountry() {
        final String _sql = "SELECT * from CountryVO";
        // Takes no bind arguments. This statement stays acquired for as long as the returned
        // LiveData's callable is alive, because every rerun uses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable reruns on Room's background executor each time CountryVO is invalidated
        // while the LiveData is observed. The false flag means each run is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CountryVO"}, false, new Callable<List<CountryVO>>() {
            @Override
            public List<CountryVO> call() throws Exception {
                // A new cursor is opened and closed on each run, but the statement is not released
                // here, because it is needed again on the next invalidation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column makes this throw.
                    final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
                    final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
                    final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
                    final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
                    final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    final List<CountryVO> _result = new ArrayList<CountryVO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CountryVO _item;
                        _item = new CountryVO();
                        final String _tmpPrefix;
                        // getString returns null for a NULL column, so absent values end up as
                        // null fields on the CountryVO.
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                        _item.setPrefix(_tmpPrefix);
                        final String _tmpEnglish;
                        _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                        _item.setEnglish(_tmpEnglish);
                        final String _tmpSpanish;
                        _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                        _item.setSpanish(_tmpSpanish);
                        final String _tmpIso3;
                        _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                        _item.setIso3(_tmpIso3);
                        final String _tmpIso2;
                        _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                        _item.setIso2(_tmpIso2);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement only when the callable is garbage collected, that is,
                // once the LiveData holding it is no longer referenced.
                _statement.release();
            }
        });
    }

    @Override
    public int getCountCountry() {
        // COUNT(prefix) counts only rows whose prefix is not NULL. With three rows, one of them
        // having a NULL prefix, the result is 2.
        final String _sql = "SELECT COUNT(prefix) from CountryVO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query returns one row even on an empty table, so the 0 branch is only a
            // fallback for a cursor with no rows.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike in the LiveData queries, the statement is released right after its single
            // run, in the same finally block as the cursor.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CountryVO>> getAllCountrySpanish() {
        // Same mapping as getAllCountry, ordered by the spanish column. SQLite places NULL values
        // before all others in ascending order.
        final String _sql = "SELECT * from CountryVO ORDER BY spanish ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same invalidation-driven LiveData as getAllCountry; only the ORDER BY clause differs.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CountryVO"}, false, new Callable<List<CountryVO>>() {
            @Override
            public List<CountryVO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
                    final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
                    final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
                    final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
                    final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
                    final List<CountryVO> _result = new ArrayList<CountryVO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CountryVO _item;
                        _item = new CountryVO();
                        final String _tmpPrefix;
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                        _item.setPrefix(_tmpPrefix);
                        final String _tmpEnglish;
                        _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                        _item.setEnglish(_tmpEnglish);
                        final String _tmpSpanish;
                        _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                        _item.setSpanish(_tmpSpanish);
                        final String _tmpIso3;
                        _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                        _item.setIso3(_tmpIso3);
                        final String _tmpIso2;
                        _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                        _item.setIso2(_tmpIso2);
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
    public LiveData<List<CountryVO>> getAllCountryEnglish() {
        // Same as getAllCountrySpanish, but ordered by the english column, with NULL english
        // values first.
        final String _sql = "SELECT * from CountryVO ORDER BY english ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"CountryVO"}, false, new Callable<List<CountryVO>>() {
            @Override
            public List<CountryVO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
                    final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
                    final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
                    final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
                    final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
                    final List<CountryVO> _result = new ArrayList<CountryVO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CountryVO _item;
                        _item = new CountryVO();
                        final String _tmpPrefix;
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                        _item.setPrefix(_tmpPrefix);
                        final String _tmpEnglish;
                        _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                        _item.setEnglish(_tmpEnglish);
                        final String _tmpSpanish;
                        _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                        _item.setSpanish(_tmpSpanish);
                        final String _tmpIso3;
                        _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                        _item.setIso3(_tmpIso3);
                        final String _tmpIso2;
                        _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                        _item.setIso2(_tmpIso2);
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
    public List<CountryVO> getAllCountrybyString() {
        // Blocking counterpart of getAllCountry. It runs once on the calling thread and returns a
        // plain list, which is empty when the table is empty.
        final String _sql = "SELECT * from CountryVO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
            final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
            final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
            final List<CountryVO> _result = new ArrayList<CountryVO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CountryVO _item;
                _item = new CountryVO();
                final String _tmpPrefix;
                _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.setPrefix(_tmpPrefix);
                final String _tmpEnglish;
                _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                _item.setEnglish(_tmpEnglish);
                final String _tmpSpanish;
                _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                _item.setSpanish(_tmpSpanish);
                final String _tmpIso3;
                _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                _item.setIso3(_tmpIso3);
                final String _tmpIso2;
                _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                _item.setIso2(_tmpIso2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<CountryVO> getCountrybyCode(final String iso2) {
        // LIMIT 1 returns at most one row. With no ORDER BY, which of several matching rows comes
        // back is not specified.
        final String _sql = "SELECT * from CountryVO where iso2=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound once here, before the LiveData is created, so every rerun after an
        // invalidation looks up the same iso2.
        if (iso2 == null) {
            // A null code becomes iso2 = NULL, which no row satisfies, so the LiveData emits null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, iso2);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"CountryVO"}, false, new Callable<CountryVO>() {
            @Override
            public CountryVO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
                    final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
                    final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
                    final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
                    final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
                    final CountryVO _result;
                    // When no row matches, the emitted value is null, so observers must handle a
                    // null CountryVO as well as a filled one.
                    if(_cursor.moveToFirst()) {
                        _result = new CountryVO();
                        final String _tmpPrefix;
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                        _result.setPrefix(_tmpPrefix);
                        final String _tmpEnglish;
                        _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                        _result.setEnglish(_tmpEnglish);
                        final String _tmpSpanish;
                        _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                        _result.setSpanish(_tmpSpanish);
                        final String _tmpIso3;
                        _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                        _result.setIso3(_tmpIso3);
                        final String _tmpIso2;
                        _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                        _result.setIso2(_tmpIso2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the bound statement lives on until
                    // finalize.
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
    public CountryVO getCountryCodebyPrefix(final String prefix) {
        // Blocking lookup of the first row whose prefix equals the argument. It returns null when
        // no row matches, including when prefix is null, since prefix = NULL never matches.
        final String _sql = "SELECT * from CountryVO where prefix=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (prefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, prefix);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
            final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
            final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
            final CountryVO _result;
            if(_cursor.moveToFirst()) {
                _result = new CountryVO();
                final String _tmpPrefix;
                _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                _result.setPrefix(_tmpPrefix);
                final String _tmpEnglish;
                _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                _result.setEnglish(_tmpEnglish);
                final String _tmpSpanish;
                _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                _result.setSpanish(_tmpSpanish);
                final String _tmpIso3;
                _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                _result.setIso3(_tmpIso3);
                final String _tmpIso2;
                _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                _result.setIso2(_tmpIso2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in the same finally block as the cursor, so the pooled statement is
            // returned even if a column lookup throws.
            _statement.release();
        }
    }

    @Override
    public CountryVO getCountryFromCountryCode(final String country_code) {
        // Blocking counterpart of getCountrybyCode. It runs the same iso2 query once on the
        // caller's thread and returns the row directly, or null when there is no match or the code
        // is null.
        final String _sql = "SELECT * from CountryVO where iso2=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (country_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, country_code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
            final int _cursorIndexOfSpanish = CursorUtil.getColumnIndexOrThrow(_cursor, "spanish");
            final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
            final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
            final CountryVO _result;
            if(_cursor.moveToFirst()) {
                _result = new CountryVO();
                final String _tmpPrefix;
                _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                _result.setPrefix(_tmpPrefix);
                final String _tmpEnglish;
                _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
                _result.setEnglish(_tmpEnglish);
                final String _tmpSpanish;
                _tmpSpanish = _cursor.getString(_cursorIndexOfSpanish);
                _result.setSpanish(_tmpSpanish);
                final String _tmpIso3;
                _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
                _result.setIso3(_tmpIso3);
                final String _tmpIso2;
                _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
                _result.setIso2(_tmpIso2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
