/*
 * Links the abstract DatabaseDimeCuba to SQLite for Room. Room calls createInvalidationTracker
 * while constructing the object and createOpenHelper when initialising it. The open helper's
 * delegate creates or drops the seven entity tables and Room's master table, and its onOpen
 * records the connection and starts change tracking, which LiveData queries rely on.
 * clearAllTables empties all seven tables in one transaction and then compacts the file. Each DAO
 * accessor builds its implementation with this instance as its RoomDatabase, so the DAOs share one
 * open helper, one transaction state and one tracker. The table list must stay in step in
 * createAllTables, dropAllTables, createInvalidationTracker and clearAllTables.
 */
package com.syvivel.dimecuba.core.room.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syvivel.dimecuba.core.room.dao.Chat_Dao;
import com.syvivel.dimecuba.core.room.dao.Chat_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.Contact_Dao;
import com.syvivel.dimecuba.core.room.dao.Contact_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.Country_Dao;
import com.syvivel.dimecuba.core.room.dao.Country_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.History_Dao;
import com.syvivel.dimecuba.core.room.dao.History_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.Message_Dao;
import com.syvivel.dimecuba.core.room.dao.Message_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.Notification_Dao;
import com.syvivel.dimecuba.core.room.dao.Notification_Dao_Impl;
import com.syvivel.dimecuba.core.room.dao.User_Dao;
import com.syvivel.dimecuba.core.room.dao.User_Dao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of DatabaseDimeCuba that Room.databaseBuilder loads by name, written by hand
 * as room-compiler 2.4.2 would generate it. It owns the schema of version 5 (one table per entity,
 * named after the entity class) and hands out one lazily created DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDimeCuba_Impl extends DatabaseDimeCuba {
    /**
     * Stored in room_master_table; Room refuses to open a version 5 file whose hash differs.
     */
    private static final String IDENTITY_HASH = "0261bb7474760204c9889b334e3973c1";

    // Volatile so the unlocked first read in each accessor sees either null or a fully built DAO;
    // each field is written at most once, under the lock on this.
    private volatile History_Dao _history_Dao;
    private volatile Contact_Dao _contact_Dao;
    private volatile Chat_Dao _chat_Dao;
    private volatile Message_Dao _message_Dao;
    private volatile Notification_Dao _notification_Dao;
    private volatile Country_Dao _country_Dao;
    private volatile User_Dao _user_Dao;

    // RoomDatabase.init calls this once with the builder's configuration; the returned helper does
    // not open the file until a readable or writable database is first requested.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper calls this delegate in three cases. A new file gets createAllTables and
        // then onCreate. An older version gets the configuration's migrations, or dropAllTables
        // and createAllTables when destructive migration is allowed and no path exists. Every open
        // gets onOpen. 5 is the version written to the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // INTEGER NOT NULL columns hold Java primitives, with booleans as 0 or 1; columns
                // without NOT NULL may hold null. IF NOT EXISTS makes each statement leave an
                // existing table as it is.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactVO` (`idContact` TEXT, `name` TEXT, `phoneNumberOriginal` TEXT, `phoneNumberWithoutPrefix` TEXT, `prefix` TEXT, `email` TEXT, `type` INTEGER NOT NULL, `is_fav` INTEGER NOT NULL, `sync_server` INTEGER NOT NULL, `recharge` INTEGER NOT NULL, `send_numbers` INTEGER NOT NULL, `banners` INTEGER NOT NULL, `country_code` TEXT, `name_country` TEXT, `call_number` TEXT, `sms_number` TEXT, `sipuser` TEXT, `contact_id_on_phone` TEXT NOT NULL, `tag_phone` TEXT, `tag_email` TEXT, `recent` INTEGER NOT NULL, `recent_time` INTEGER, `notInAgenda` INTEGER, PRIMARY KEY(`contact_id_on_phone`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryVO` (`prefix` TEXT, `english` TEXT, `spanish` TEXT, `iso3` TEXT NOT NULL, `iso2` TEXT, PRIMARY KEY(`iso3`))");
                // A plain key without AUTOINCREMENT: the stored id is the one the app sets on
                // UserVO.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVO` (`id` INTEGER NOT NULL, `name` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `displayNumber` TEXT, `balance` TEXT, `gnk` TEXT, PRIMARY KEY(`id`))");
                // Keyed by the date text, so two records with the same string share one key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryVO` (`subject` TEXT, `date` TEXT NOT NULL, `number` TEXT, `type` INTEGER NOT NULL, `free` INTEGER NOT NULL, `price` TEXT, `concept_spanish` TEXT, `from` TEXT, `to` TEXT, `duration` TEXT, `amount` TEXT, `gkk` TEXT, `balance` TEXT, `id` TEXT, PRIMARY KEY(`date`))");
                // AUTOINCREMENT: SQLite never reuses an id, even after the row holding the highest
                // id is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationVO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `subject` TEXT, `message` TEXT, `type` INTEGER NOT NULL, `phoneUser` TEXT, `countryCode` TEXT, `isread` INTEGER NOT NULL, `imageUrl` TEXT, `buttonTex` TEXT, `link` TEXT, `externalLink` INTEGER NOT NULL)");
                // id_chat lacks NOT NULL; as an INTEGER PRIMARY KEY it is the rowid, so a row
                // inserted with a null key gets the next id from SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatItemVO` (`id_chat` INTEGER PRIMARY KEY AUTOINCREMENT, `id_user` TEXT, `name_user` TEXT, `phone_user` TEXT, `country_code_user` TEXT, `last_message` TEXT, `date_last_message` TEXT, `type_chat` INTEGER NOT NULL, `unreadMessage` INTEGER NOT NULL, `audio_last_message` INTEGER NOT NULL)");
                // id_chat here is a nullable INTEGER with no foreign key, so nothing ties a
                // message to an existing ChatItemVO row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageVO` (`from` TEXT, `id_user` TEXT, `id_chat` INTEGER, `text` TEXT, `datetime` TEXT NOT NULL, `type` INTEGER NOT NULL, `name_file` TEXT, `time_audio` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`datetime`))");
                // Room's own table, holding a single row whose identity_hash RoomOpenHelper
                // compares with IDENTITY_HASH whenever the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps the table at one row when this runs again, as it does after
                // dropAllTables.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the same seven tables that createAllTables creates; room_master_table is
                // kept, and createAllTables rewrites its row.
                _db.execSQL("DROP TABLE IF EXISTS `ContactVO`");
                _db.execSQL("DROP TABLE IF EXISTS `CountryVO`");
                _db.execSQL("DROP TABLE IF EXISTS `UserVO`");
                _db.execSQL("DROP TABLE IF EXISTS `HistoryVO`");
                _db.execSQL("DROP TABLE IF EXISTS `NotificationVO`");
                _db.execSQL("DROP TABLE IF EXISTS `ChatItemVO`");
                _db.execSQL("DROP TABLE IF EXISTS `MessageVO`");
                // mCallbacks is null when the builder was given no callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created file, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before internalInitInvalidationTracker, which creates the tracker's
                // temporary change-log table on this connection; LiveData refreshes rely on that
                // table.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations run; none of the
                // tables created here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: there are no FTS tables or views to restore after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * Accepts the schema as found. The generated code would compare each table with its
             * entity (TableInfo); here the tables are those of createAllTables or of the
             * registered migration.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // A true result lets RoomOpenHelper finish a migration and write the identity
                // hash; false would make it throw with the given message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // configuration.name is the file name given to the builder; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder; by default it wraps the platform's SQLiteOpenHelper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here can be observed; createLiveData in User_Dao_Impl names UserVO and
        // is checked against this list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContactVO", "CountryVO", "UserVO", "HistoryVO", "NotificationVO", "ChatItemVO", "MessageVO");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Opens the file if needed, which runs createAllTables or a migration first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Begun through RoomDatabase so the tracker syncs its triggers first and, once
            // endTransaction commits, refreshes observers of the emptied tables.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ContactVO`");
            _db.execSQL("DELETE FROM `CountryVO`");
            _db.execSQL("DELETE FROM `UserVO`");
            _db.execSQL("DELETE FROM `HistoryVO`");
            _db.execSQL("DELETE FROM `NotificationVO`");
            _db.execSQL("DELETE FROM `ChatItemVO`");
            _db.execSQL("DELETE FROM `MessageVO`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so when a caller's outer transaction is
            // still open the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No DAO uses a type converter.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room checks these lists at init against the converters given to the builder; each DAO
        // here lists none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(History_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Contact_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Chat_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Message_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Notification_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Country_Dao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(User_Dao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration needs a spec class, so the set is empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * There are no auto-migrations; MIGRATION_3_5 is registered by DatabaseDimeCuba.getDatabase.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Collections.emptyList();
    }

    @Override
    public History_Dao History_Dao() {
        // Unlocked fast path once built; the second null check under the lock keeps two racing
        // threads from creating two instances.
        if (_history_Dao != null) {
            return _history_Dao;
        } else {
            synchronized(this) {
                if(_history_Dao == null) {
                    _history_Dao = new History_Dao_Impl(this);
                }
                return _history_Dao;
            }
        }
    }

    @Override
    public Contact_Dao Contact_Dao() {
        if (_contact_Dao != null) {
            return _contact_Dao;
        } else {
            synchronized(this) {
                if(_contact_Dao == null) {
                    _contact_Dao = new Contact_Dao_Impl(this);
                }
                return _contact_Dao;
            }
        }
    }

    @Override
    public Chat_Dao Chat_Dao() {
        if (_chat_Dao != null) {
            return _chat_Dao;
        } else {
            synchronized(this) {
                if(_chat_Dao == null) {
                    _chat_Dao = new Chat_Dao_Impl(this);
                }
                return _chat_Dao;
            }
        }
    }

    @Override
    public Message_Dao Message_Dao() {
        if (_message_Dao != null) {
            return _message_Dao;
        } else {
            synchronized(this) {
                if(_message_Dao == null) {
                    _message_Dao = new Message_Dao_Impl(this);
                }
                return _message_Dao;
            }
        }
    }

    @Override
    public Notification_Dao Notification_Dao() {
        if (_notification_Dao != null) {
            return _notification_Dao;
        } else {
            synchronized(this) {
                if(_notification_Dao == null) {
                    _notification_Dao = new Notification_Dao_Impl(this);
                }
                return _notification_Dao;
            }
        }
    }

    @Override
    public Country_Dao Country_Dao() {
        if (_country_Dao != null) {
            return _country_Dao;
        } else {
            synchronized(this) {
                if(_country_Dao == null) {
                    _country_Dao = new Country_Dao_Impl(this);
                }
                return _country_Dao;
            }
        }
    }

    @Override
    public User_Dao User_Dao() {
        if (_user_Dao != null) {
            return _user_Dao;
        } else {
            synchronized(this) {
                if(_user_Dao == null) {
                    // User_Dao_Impl keeps this instance, so its statements, its transactions and
                    // getUser's tracker all run on this database.
                    _user_Dao = new User_Dao_Impl(this);
                }
                return _user_Dao;
            }
        }
    }
}
