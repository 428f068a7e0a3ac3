/*
 * Reads and writes rows of the ContactVO table through Room on behalf of the Contact_Dao contract.
 * The constructor builds four reusable write statements: insert, delete, update and delete-all.
 * Each write method runs its statement inside a transaction, so a thrown constraint error rolls
 * that write back. Reads come in two forms. Blocking methods open a cursor, copy the matching rows
 * into new ContactVO objects and release the pooled query before returning. LiveData methods hand
 * the same copying code to Room's invalidation tracker, which runs it again whenever the ContactVO
 * table changes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO implementation bound to a single RoomDatabase. The SQL text, the positional bind indexes and
 * the column names looked up by name all have to agree with the ContactVO table. Bind indexes are
 * matched to placeholders by position, so a reordered column list silently stores values in the
 * wrong columns. A missing column name makes every read throw. The annotation silences unchecked
 * and deprecation warnings for the code below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Contact_Dao_Impl implements Contact_Dao {
  // The database every statement and query runs against. It also supplies the transactions used by
  // the write methods and the invalidation tracker behind the LiveData methods. Because both go
  // through this one object, a write made through this class is noticed by the observable reads in
  // this class.
  private final RoomDatabase __db;

  // Reusable INSERT statement. Its bind method copies all 23 fields of a ContactVO into the
  // placeholders, in the same order as the column list in its SQL.
  private final EntityInsertionAdapter<ContactVO> __insertionAdapterOfContactVO;

  // Reusable DELETE statement that finds its target only through contact_id_on_phone. Every other
  // field of the object passed to delete is ignored.
  private final EntityDeletionOrUpdateAdapter<ContactVO> __deletionAdapterOfContactVO;

  // Reusable UPDATE statement that overwrites all 23 columns of the row whose contact_id_on_phone
  // equals the object's current value of that field.
  private final EntityDeletionOrUpdateAdapter<ContactVO> __updateAdapterOfContactVO;

  // Parameterless statement that empties the table. It is acquired and released around each
  // deleteAllContact call, so the same compiled DELETE can serve later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContact;

  // Creates each write statement once per DAO instance. Nothing is compiled at this point. Room
  // prepares the SQL returned by createQuery when a statement is first acquired and keeps it for
  // later use, so building the DAO does not touch the database.
  public Contact_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactVO = new EntityInsertionAdapter<ContactVO>(__db) {
      @Override
      public String createQuery() {
        // The column list and its 23 placeholders must stay in step with the bind calls below:
        // placeholder n receives the value bound at index n. With OR ABORT, a constraint violation
        // stops this statement and throws instead of replacing or skipping the row. The insert
        // method lets that exception end its transaction without marking it successful, which
        // rolls the write back.
        return "INSERT OR ABORT INTO `ContactVO` (`idContact`,`name`,`phoneNumberOriginal`,`phoneNumberWithoutPrefix`,`prefix`,`email`,`type`,`is_fav`,`sync_server`,`recharge`,`send_numbers`,`banners`,`country_code`,`name_country`,`call_number`,`sms_number`,`sipuser`,`contact_id_on_phone`,`tag_phone`,`tag_email`,`recent`,`recent_time`,`notInAgenda`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactVO value) {
        // Each String field is checked for null first. A null is stored with bindNull, because the
        // Android statement API does not accept a null String in bindString. The same test repeats
        // for every String column below, so any of these columns can hold SQL NULL.
        if (value.getIdContact() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdContact());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPhoneNumberOriginal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNumberOriginal());
        }
        if (value.getPhoneNumberWithoutPrefix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumberWithoutPrefix());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrefix());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        // Indexes 7 to 12 come from int getters and are bound with bindLong without any null
        // check. An int such as 1 is widened to the long value 1 before binding. On the way back,
        // the read paths use getInt for these columns.
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getIs_fav());
        stmt.bindLong(9, value.getSync_server());
        stmt.bindLong(10, value.getRecharge());
        stmt.bindLong(11, value.getSend_numbers());
        stmt.bindLong(12, value.getBanners());
        if (value.getCountry_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountry_code());
        }
        if (value.getName_country() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName_country());
        }
        if (value.getCall_number() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCall_number());
        }
        if (value.getSms_number() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSms_number());
        }
        if (value.getSipuser() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSipuser());
        }
        if (value.getContact_id_on_phone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContact_id_on_phone());
        }
        if (value.getTag_phone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTag_phone());
        }
        if (value.getTag_email() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTag_email());
        }
        // recent is bound like the other int columns. recent_time is different: it is a nullable
        // Long, so an unset time is stored as SQL NULL rather than 0. That lets the ordered recent
        // query tell unset times apart from a real zero.
        stmt.bindLong(21, value.getRecent());
        if (value.getRecent_time() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRecent_time());
        }
        final Integer _tmp;
        // notInAgenda is a nullable Boolean stored as an integer. TRUE becomes 1, FALSE becomes 0
        // and null stays NULL, so the column has three states. The read paths reverse this
        // mapping: NULL reads back as null, 0 as false and any other integer as true.
        _tmp = value.getNotInAgenda() == null ? null : (value.getNotInAgenda() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
      }
    };
    this.__deletionAdapterOfContactVO = new EntityDeletionOrUpdateAdapter<ContactVO>(__db) {
      @Override
      public String createQuery() {
        // Matches rows only on contact_id_on_phone. If several rows share that value, one delete
        // call removes all of them. A null key binds NULL, and because NULL = NULL is not true in
        // SQL, that call removes nothing.
        return "DELETE FROM `ContactVO` WHERE `contact_id_on_phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactVO value) {
        // Only the key is bound here. Fields such as name or email on the passed object play no
        // part in choosing which row is removed.
        if (value.getContact_id_on_phone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContact_id_on_phone());
        }
      }
    };
    this.__updateAdapterOfContactVO = new EntityDeletionOrUpdateAdapter<ContactVO>(__db) {
      @Override
      public String createQuery() {
        // Sets all 23 columns and picks the target row with a WHERE on contact_id_on_phone, which
        // is bound a second time as placeholder 24. OR ABORT turns a constraint violation into an
        // exception instead of a skipped row. An object whose key matches no row updates nothing
        // and raises no error.
        return "UPDATE OR ABORT `ContactVO` SET `idContact` = ?,`name` = ?,`phoneNumberOriginal` = ?,`phoneNumberWithoutPrefix` = ?,`prefix` = ?,`email` = ?,`type` = ?,`is_fav` = ?,`sync_server` = ?,`recharge` = ?,`send_numbers` = ?,`banners` = ?,`country_code` = ?,`name_country` = ?,`call_number` = ?,`sms_number` = ?,`sipuser` = ?,`contact_id_on_phone` = ?,`tag_phone` = ?,`tag_email` = ?,`recent` = ?,`recent_time` = ?,`notInAgenda` = ? WHERE `contact_id_on_phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactVO value) {
        // Indexes 1 to 23 repeat the insert adapter's binding field for field. A change to how one
        // column is mapped has to be made in both adapters, or inserted and updated rows will
        // store that field differently.
        if (value.getIdContact() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdContact());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPhoneNumberOriginal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNumberOriginal());
        }
        if (value.getPhoneNumberWithoutPrefix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumberWithoutPrefix());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrefix());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getIs_fav());
        stmt.bindLong(9, value.getSync_server());
        stmt.bindLong(10, value.getRecharge());
        stmt.bindLong(11, value.getSend_numbers());
        stmt.bindLong(12, value.getBanners());
        if (value.getCountry_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountry_code());
        }
        if (value.getName_country() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName_country());
        }
        if (value.getCall_number() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCall_number());
        }
        if (value.getSms_number() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSms_number());
        }
        if (value.getSipuser() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSipuser());
        }
        // The SET value for contact_id_on_phone comes from the same getter as the WHERE value at
        // index 24. An update therefore writes the key back with the value it was matched by, so
        // it cannot move a row to a new key.
        if (value.getContact_id_on_phone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContact_id_on_phone());
        }
        if (value.getTag_phone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTag_phone());
        }
        if (value.getTag_email() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTag_email());
        }
        stmt.bindLong(21, value.getRecent());
        if (value.getRecent_time() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRecent_time());
        }
        final Integer _tmp;
        // Same three-state conversion as in the insert adapter: TRUE becomes 1, FALSE becomes 0
        // and null becomes NULL.
        _tmp = value.getNotInAgenda() == null ? null : (value.getNotInAgenda() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        // Placeholder 24 feeds the WHERE clause. For example, an object with contact_id_on_phone
        // "42" and name "B" rewrites every column of the rows keyed "42", including name, and
        // leaves all other rows untouched. With a null key no row matches.
        if (value.getContact_id_on_phone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContact_id_on_phone());
        }
      }
    };
    this.__preparedStmtOfDeleteAllContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every ContactVO row is removed in one statement, whatever
        // its sync, favourite or recent state.
        final String _query = "DELETE from ContactVO";
        return _query;
      }
    };
  }

  // Adds one new row. The insert runs inside a transaction. If the adapter throws, for example on
  // an OR ABORT constraint failure, setTransactionSuccessful is never reached and endTransaction
  // rolls back. No row stays behind, and the exception reaches the caller.
  @Override
  public void insert(final ContactVO contactVO) {
    // Room check that throws if this blocking call is made while a suspending (coroutine)
    // transaction is in progress that the current thread does not hold. Without it, the write
    // could run outside that transaction. It runs before anything else, so a rejected call opens
    // no transaction.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that the finally block below must close. Every path out of the try
    // passes through endTransaction, so the connection is not left in an open transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactVO.insert(contactVO);
      // Success must be marked after the statement has run and before endTransaction.
      // endTransaction commits only if this mark is set. Without this line every insert would be
      // rolled back, even when no error occurred.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike. It commits when the success mark is set and rolls
      // back otherwise.
      __db.endTransaction();
    }
  }

  // Removes the rows whose contact_id_on_phone equals the object's key. handle() returns how many
  // rows it removed, but that count is dropped here, so the caller cannot tell whether anything
  // was deleted.
  @Override
  public void delete(final ContactVO contactVO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key through the deletion adapter and runs the DELETE inside the
      // transaction opened above. A failure skips the success mark, and the finally block rolls
      // the delete back.
      __deletionAdapterOfContactVO.handle(contactVO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites an existing row in place, found through contact_id_on_phone. As with delete, the row
  // count from handle() is dropped. Updating a contact that was never inserted silently changes
  // nothing; it does not fall back to an insert.
  @Override
  public void update(final ContactVO contactVO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If OR ABORT trips a constraint, handle throws before setTransactionSuccessful. The finally
      // block then rolls the update back and leaves the stored row as it was.
      __updateAdapterOfContactVO.handle(contactVO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. Because every observable query here watches the
  // ContactVO table, they run again afterwards: the list queries emit empty lists and the
  // uploaded-count query emits 0.
  @Override
  public void deleteAllContact() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens, so the compiled DELETE can be
    // reused across calls. It must be handed back with release, which the finally block does on
    // every exit path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContact.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The value is not used, so an
      // already empty table behaves the same as a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays owned until the transaction is
      // closed. Without the release, later calls could not reuse this cached statement.
      __preparedStmtOfDeleteAllContact.release(_stmt);
    }
  }

  // Returns every contact, sorted by name, as LiveData. Nothing is queried when this method is
  // called. Room runs the Callable on its query executor when the LiveData gets an active
  // observer, and again each time the ContactVO table is invalidated. Observers therefore see the
  // table's state after each write.
  @Override
  public LiveData<List<ContactVO>> getAllContact() {
    // ORDER BY name ASC compares names with the name column's collation. In SQLite, NULL sorts
    // before any text in ascending order, so contacts without a name appear at the start of the
    // list.
    final String _sql = "SELECT * from ContactVO ORDER BY name ASC";
    // Takes a pooled query object sized for 0 arguments. It is bound here, once, and the Callable
    // below reuses it on every run. It is not released at the end of a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which tables to watch. Any insert, update or delete on
    // ContactVO through this database triggers the query again, whichever rows it touches. The
    // false flag runs the query without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        // false asks for the cursor as the query returns it, with no in-memory copy, and null
        // passes no cancellation signal. Each run opens its own cursor and closes it in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop, and reused
          // for every row. getColumnIndexOrThrow throws IllegalArgumentException if a name is
          // absent, which would happen if the table and these names drifted apart.
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          // Sized to the cursor's row count, so a large table does not cause repeated growth. An
          // empty table gives an empty list, never null.
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row 0. It returns
          // false after the last row, which ends the loop. No row is skipped or read twice.
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            // type and the other int columns are read with getInt without the isNull check used
            // for recent_time and notInAgenda. A NULL in one of these columns is not kept as a
            // distinct value on the object.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            // recent_time is read into a Long only when the column is not NULL. An unset time
            // reaches the object as null rather than as 0, matching the nullable binding on the
            // write side.
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp_1;
            // Reverses the write mapping: NULL gives null, 0 gives false, and any other integer,
            // for example 1 or 7, gives true. Stored values are not checked for being exactly 0 or
            // 1.
            _tmp_1 = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor on each run frees its resources. The query object is kept, because
          // the next run, triggered by the next table change, binds nothing new and reuses it.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this Callable is garbage-collected, that is,
      // once the LiveData and the tracker no longer refer to it. Until then it stays bound to this
      // query's arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every contact whose name equals the given string; more than one row can match. A null
  // name binds NULL, and name = NULL is never true in SQL, so that LiveData always emits an empty
  // list.
  @Override
  public LiveData<List<ContactVO>> getContact(final String name) {
    final String _sql = "SELECT * from ContactVO WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The name is bound once, here. The returned LiveData keeps querying that same name for its
      // whole life, so a different name needs a new call and a new LiveData.
      _statement.bindString(_argIndex, name);
    }
    // Watching the whole table means this list is emitted again after any change to ContactVO,
    // even one that touches no row with this name. An observer may receive a list equal to the
    // previous one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp_1;
            _tmp_1 = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp_1);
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

  // Blocking lookup of the rows whose contact_id_on_phone equals contactId. It runs at once on the
  // calling thread and returns a plain list: empty when nothing matches or contactId is null. Room
  // rejects such queries on the main thread unless the database allows main-thread queries.
  @Override
  public List<ContactVO> getContactbyID(final String contactId) {
    final String _sql = "SELECT * from ContactVO where contact_id_on_phone=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously here. Unlike the LiveData methods, nothing reuses the statement
    // afterwards, so the finally block below closes the cursor and releases the statement before
    // returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
      // Every matching row is copied, so the caller gets all rows sharing this key rather than
      // only the first. The list keeps the order in which SQLite returned the rows.
      while (_cursor.moveToNext()) {
        final ContactVO _item;
        _item = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _item.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _item.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _item.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _item.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _item.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _item.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _item.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _item.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _item.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _item.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _item.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _item.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _item.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _item.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _item.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _item.setNotInAgenda(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool after the cursor that used it has been closed.
      // This runs even when mapping a row throws.
      _statement.release();
    }
  }

  // Observes contacts whose is_fav column equals the argument named type. For example, passing 1
  // emits every row with is_fav equal to 1. There is no ORDER BY, so the order within the list is
  // whatever SQLite returns.
  @Override
  public LiveData<List<ContactVO>> getAllContactFav(final int type) {
    final String _sql = "SELECT * from ContactVO WHERE is_fav=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // int arguments are bound with bindLong and cannot be null, so this method has no bindNull
    // branch, unlike the String-based queries.
    _statement.bindLong(_argIndex, type);
    // Because the whole table is watched, editing any contact, including one that does not match
    // this is_fav value, runs this query again and emits a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp;
            _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp);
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

  // Observes contacts whose type column equals the argument free. The value is bound once, so
  // every later run filters by the same type. A different value needs another call.
  @Override
  public LiveData<List<ContactVO>> getAllContactFree(final int free) {
    final String _sql = "SELECT * from ContactVO WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, free);
    // Same observation setup as the other list queries: the Callable runs again after each
    // ContactVO change, and the pooled statement stays bound until the Callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp;
            _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp);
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

  // Observes all rows whose recent column equals the argument. There is no ORDER BY and no LIMIT,
  // so every match is emitted, in whatever order SQLite returns them. getLast10ContactRecent is
  // the ordered, capped form.
  @Override
  public LiveData<List<ContactVO>> getAllContactRecent(final int recent) {
    final String _sql = "SELECT * from ContactVO WHERE recent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recent);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp;
            _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp);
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

  // Observes at most 10 rows with the given recent value, newest recent_time first. SQLite ranks
  // NULL below any number, so in descending order rows without a recent_time come last and are the
  // first cut by the limit. For example, 12 matches with times 1 to 12 emit times 12 down to 3.
  @Override
  public LiveData<List<ContactVO>> getLast10ContactRecent(final int recent) {
    // LIMIT is applied after ORDER BY, so the rows kept are the ten with the largest recent_time
    // values, not ten arbitrary ones. Rows tied at the tenth place are kept or dropped in no fixed
    // order.
    final String _sql = "SELECT * from ContactVO WHERE recent=? ORDER BY recent_time DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recent);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          // Because of the LIMIT, getCount here is at most 10, so this list never holds more than
          // ten contacts.
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp;
            _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp);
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

  // Blocking counterpart of getAllContactRecent: same SQL and same row mapping. It runs once on
  // the caller's thread and returns a snapshot list, which later table changes do not update.
  @Override
  public List<ContactVO> getAllContactRecentList(final int recent) {
    final String _sql = "SELECT * from ContactVO WHERE recent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recent);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactVO _item;
        _item = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _item.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _item.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _item.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _item.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _item.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _item.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _item.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _item.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _item.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _item.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _item.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _item.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _item.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _item.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _item.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _item.setNotInAgenda(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released on every exit path, including an exception thrown while mapping a row, so a
      // failed call does not keep a pooled query.
      _statement.release();
    }
  }

  // Observes contacts whose country_code equals the argument named cuba, compared with the
  // column's collation. A null argument matches no row and emits an empty list on every run.
  @Override
  public LiveData<List<ContactVO>> getAllContactCuba(final String cuba) {
    final String _sql = "SELECT * from ContactVO WHERE country_code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cuba == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cuba);
    }
    // Table-wide invalidation again: changing any contact's country_code, or any other column,
    // makes this query run and emit again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<List<ContactVO>>() {
      @Override
      public List<ContactVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
          final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
          final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
          final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
          final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
          final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
          final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
          final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
          final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
          final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
          final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
          final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactVO _item;
            _item = new ContactVO();
            final String _tmpIdContact;
            _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
            _item.setIdContact(_tmpIdContact);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhoneNumberOriginal;
            _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
            _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
            final String _tmpPhoneNumberWithoutPrefix;
            _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
            _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            _item.setPrefix(_tmpPrefix);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_fav;
            _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
            _item.setIs_fav(_tmpIs_fav);
            final int _tmpSync_server;
            _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
            _item.setSync_server(_tmpSync_server);
            final int _tmpRecharge;
            _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
            _item.setRecharge(_tmpRecharge);
            final int _tmpSend_numbers;
            _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
            _item.setSend_numbers(_tmpSend_numbers);
            final int _tmpBanners;
            _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
            _item.setBanners(_tmpBanners);
            final String _tmpCountry_code;
            _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpName_country;
            _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
            _item.setName_country(_tmpName_country);
            final String _tmpCall_number;
            _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
            _item.setCall_number(_tmpCall_number);
            final String _tmpSms_number;
            _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
            _item.setSms_number(_tmpSms_number);
            final String _tmpSipuser;
            _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
            _item.setSipuser(_tmpSipuser);
            final String _tmpContact_id_on_phone;
            _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
            _item.setContact_id_on_phone(_tmpContact_id_on_phone);
            final String _tmpTag_phone;
            _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
            _item.setTag_phone(_tmpTag_phone);
            final String _tmpTag_email;
            _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
            _item.setTag_email(_tmpTag_email);
            final int _tmpRecent;
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            _item.setRecent(_tmpRecent);
            final Long _tmpRecent_time;
            if (_cursor.isNull(_cursorIndexOfRecentTime)) {
              _tmpRecent_time = null;
            } else {
              _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
            }
            _item.setRecent_time(_tmpRecent_time);
            final Integer _tmpNotInAgenda;
            if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
              _tmpNotInAgenda = null;
            } else {
              _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
            }
            final Boolean _tmp;
            _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
            _item.setNotInAgenda(_tmp);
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

  // Blocking list of rows whose sync_server equals the argument named not. For example, passing 0
  // returns every row with sync_server 0. Passing 1 returns the rows that getContactsUploadedCount
  // counts, plus any of them whose name is NULL, which that count skips.
  @Override
  public List<ContactVO> getAllContactnotSync(final int not) {
    final String _sql = "SELECT * from ContactVO WHERE sync_server=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, not);
    __db.assertNotSuspendingTransaction();
    // Runs once on the calling thread. The list reflects the table at this moment only; rows
    // written afterwards are not added to it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final List<ContactVO> _result = new ArrayList<ContactVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactVO _item;
        _item = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _item.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _item.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _item.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _item.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _item.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _item.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _item.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _item.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _item.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _item.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _item.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _item.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _item.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _item.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _item.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _item.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _item.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _item.setNotInAgenda(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the number of rows with sync_server 1. count(name) skips rows whose name is NULL, so
  // a row with sync_server 1 and no name is not counted. For example, five such rows, one of them
  // nameless, emit 4.
  @Override
  public LiveData<Integer> getContactsUploadedCount() {
    // An aggregate without GROUP BY produces exactly one row even on an empty table, where the
    // count is 0. The cursor therefore has a row to read after an empty table or a
    // deleteAllContact.
    final String _sql = "SELECT count(name) from ContactVO WHERE sync_server=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Callable<Integer> rather than a list: each run produces one boxed count, and the tracker
    // emits it after every change to ContactVO.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ContactVO"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count is read from column 0. A missing row or a NULL value would give null instead
          // of a number.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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

  // Blocking lookup of one contact by phone number and sync state. The same string is compared
  // with both phoneNumberOriginal and phoneNumberWithoutPrefix, so the caller can pass either
  // form. Returns null when no row matches.
  @Override
  public ContactVO getAllContactbyPhoneNumber(final String phoneNumberOriginal, final int sync) {
    // The parentheses make AND apply to both phone comparisons. Without them, sync_server would
    // only restrict the phoneNumberWithoutPrefix branch. LIMIT 1 without ORDER BY returns one
    // matching row, with no guarantee which one when several match.
    final String _sql = "SELECT * from ContactVO WHERE (phoneNumberOriginal=? OR phoneNumberWithoutPrefix=?) AND sync_server=? LIMIT 1";
    // Three argument slots: the number twice, then the sync value. The count passed here must
    // equal the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    // Placeholder 2 takes the same argument as placeholder 1. For example, with "123" and sync 1,
    // a row with phoneNumberWithoutPrefix "123" and sync_server 1 matches even if its
    // phoneNumberOriginal is different.
    _argIndex = 2;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, sync);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which turns into
      // a null return rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Overload without the sync_server condition: a row matching on either phone column is returned
  // whatever its sync state. It returns null when no row matches.
  @Override
  public ContactVO getAllContactbyPhoneNumber(final String phoneNumberOriginal) {
    // OR is the only operator, so no parentheses are needed. Which row LIMIT 1 keeps is again
    // unspecified when both columns match different rows.
    final String _sql = "SELECT * from ContactVO WHERE phoneNumberOriginal=? OR phoneNumberWithoutPrefix=? LIMIT 1";
    // Two slots, both filled with the same number below, one for each phone column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    _argIndex = 2;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row whose email equals the argument, or null. A null email matches no row, because
  // email = NULL is never true. With several matches, the row returned is not fixed.
  @Override
  public ContactVO getAllContactByEmail(final String email) {
    final String _sql = "SELECT * from ContactVO WHERE email=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one contact by pattern-matching phoneNumberOriginal only. With LIKE, the argument is a
  // pattern: % matches any run of characters and _ any single character, so the caller chooses the
  // wildcards. For example, "%1234" matches any value ending in 1234, while "1234" without
  // wildcards matches that value alone.
  @Override
  public ContactVO getSipCallerInfoByPhoneNoPrefix(final String phoneNumberOriginal) {
    // SQLite's LIKE ignores case for ASCII letters by default. There is no ESCAPE clause, so a
    // literal % or _ in the argument works as a wildcard. phoneNumberWithoutPrefix is not
    // consulted here.
    final String _sql = "SELECT * from ContactVO WHERE phoneNumberOriginal LIKE ? LIMIT 1";
    // One slot. The argument is bound as given, and no wildcards are added, so a plain number only
    // finds an exact match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of one contact by phone number and country_code. The number may match either
  // phone column, and the country must match as well. Returns null when no row does, and an
  // unspecified one of several matches otherwise.
  @Override
  public ContactVO getContactbyChat(final String phoneNumberOriginal, final String country_code) {
    final String _sql = "SELECT * from ContactVO WHERE (phoneNumberOriginal=? OR phoneNumberWithoutPrefix=?) AND country_code=? LIMIT 1";
    // Three slots: the number for both phone columns, then the country code. They are bound below
    // in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    _argIndex = 2;
    if (phoneNumberOriginal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumberOriginal);
    }
    // A null country_code binds NULL, which no row equals, so the result is null whatever number
    // is passed.
    _argIndex = 3;
    if (country_code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country_code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one contact whose sipuser equals the argument, or null if none does. The comparison is
  // an exact match, unlike getSipCallerInfoByPhoneNoPrefix, which uses a LIKE pattern.
  @Override
  public ContactVO getSipCallerInfo(final String sipuser) {
    final String _sql = "SELECT * from ContactVO WHERE sipuser=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sipuser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sipuser);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "idContact");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumberOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberOriginal");
      final int _cursorIndexOfPhoneNumberWithoutPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberWithoutPrefix");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fav");
      final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
      final int _cursorIndexOfRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge");
      final int _cursorIndexOfSendNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "send_numbers");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfNameCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "name_country");
      final int _cursorIndexOfCallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_number");
      final int _cursorIndexOfSmsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_number");
      final int _cursorIndexOfSipuser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipuser");
      final int _cursorIndexOfContactIdOnPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id_on_phone");
      final int _cursorIndexOfTagPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_phone");
      final int _cursorIndexOfTagEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_email");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time");
      final int _cursorIndexOfNotInAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "notInAgenda");
      final ContactVO _result;
      if(_cursor.moveToFirst()) {
        _result = new ContactVO();
        final String _tmpIdContact;
        _tmpIdContact = _cursor.getString(_cursorIndexOfIdContact);
        _result.setIdContact(_tmpIdContact);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhoneNumberOriginal;
        _tmpPhoneNumberOriginal = _cursor.getString(_cursorIndexOfPhoneNumberOriginal);
        _result.setPhoneNumberOriginal(_tmpPhoneNumberOriginal);
        final String _tmpPhoneNumberWithoutPrefix;
        _tmpPhoneNumberWithoutPrefix = _cursor.getString(_cursorIndexOfPhoneNumberWithoutPrefix);
        _result.setPhoneNumberWithoutPrefix(_tmpPhoneNumberWithoutPrefix);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.setPrefix(_tmpPrefix);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIs_fav;
        _tmpIs_fav = _cursor.getInt(_cursorIndexOfIsFav);
        _result.setIs_fav(_tmpIs_fav);
        final int _tmpSync_server;
        _tmpSync_server = _cursor.getInt(_cursorIndexOfSyncServer);
        _result.setSync_server(_tmpSync_server);
        final int _tmpRecharge;
        _tmpRecharge = _cursor.getInt(_cursorIndexOfRecharge);
        _result.setRecharge(_tmpRecharge);
        final int _tmpSend_numbers;
        _tmpSend_numbers = _cursor.getInt(_cursorIndexOfSendNumbers);
        _result.setSend_numbers(_tmpSend_numbers);
        final int _tmpBanners;
        _tmpBanners = _cursor.getInt(_cursorIndexOfBanners);
        _result.setBanners(_tmpBanners);
        final String _tmpCountry_code;
        _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountry_code(_tmpCountry_code);
        final String _tmpName_country;
        _tmpName_country = _cursor.getString(_cursorIndexOfNameCountry);
        _result.setName_country(_tmpName_country);
        final String _tmpCall_number;
        _tmpCall_number = _cursor.getString(_cursorIndexOfCallNumber);
        _result.setCall_number(_tmpCall_number);
        final String _tmpSms_number;
        _tmpSms_number = _cursor.getString(_cursorIndexOfSmsNumber);
        _result.setSms_number(_tmpSms_number);
        final String _tmpSipuser;
        _tmpSipuser = _cursor.getString(_cursorIndexOfSipuser);
        _result.setSipuser(_tmpSipuser);
        final String _tmpContact_id_on_phone;
        _tmpContact_id_on_phone = _cursor.getString(_cursorIndexOfContactIdOnPhone);
        _result.setContact_id_on_phone(_tmpContact_id_on_phone);
        final String _tmpTag_phone;
        _tmpTag_phone = _cursor.getString(_cursorIndexOfTagPhone);
        _result.setTag_phone(_tmpTag_phone);
        final String _tmpTag_email;
        _tmpTag_email = _cursor.getString(_cursorIndexOfTagEmail);
        _result.setTag_email(_tmpTag_email);
        final int _tmpRecent;
        _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
        _result.setRecent(_tmpRecent);
        final Long _tmpRecent_time;
        if (_cursor.isNull(_cursorIndexOfRecentTime)) {
          _tmpRecent_time = null;
        } else {
          _tmpRecent_time = _cursor.getLong(_cursorIndexOfRecentTime);
        }
        _result.setRecent_time(_tmpRecent_time);
        final Integer _tmpNotInAgenda;
        if (_cursor.isNull(_cursorIndexOfNotInAgenda)) {
          _tmpNotInAgenda = null;
        } else {
          _tmpNotInAgenda = _cursor.getInt(_cursorIndexOfNotInAgenda);
        }
        final Boolean _tmp;
        _tmp = _tmpNotInAgenda == null ? null : _tmpNotInAgenda != 0;
        _result.setNotInAgenda(_tmp);
      } else {
        // No matching row, including the case of a null sipuser, gives a null result, so callers
        // have to check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
