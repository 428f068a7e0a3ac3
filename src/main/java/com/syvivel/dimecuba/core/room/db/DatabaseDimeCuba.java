/*
 * Room database class that hands out one shared database instance per process and the DAOs that
 * read and write its tables. getDatabase builds the instance lazily under double-checked locking,
 * so callers may use it from any thread. The two migrations bring a store at schema 3 or 4 up to
 * schema 5 by adding columns to the NotificationVO table. When Room finds no migration path for an
 * installed version, the destructive fallback drops and recreates the tables, and their data is
 * lost.
 */
package com.syvivel.dimecuba.core.room.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.syvivel.dimecuba.core.room.dao.Chat_Dao;
import com.syvivel.dimecuba.core.room.dao.Contact_Dao;
import com.syvivel.dimecuba.core.room.dao.Country_Dao;
import com.syvivel.dimecuba.core.room.dao.History_Dao;
import com.syvivel.dimecuba.core.room.dao.Message_Dao;
import com.syvivel.dimecuba.core.room.dao.Notification_Dao;
import com.syvivel.dimecuba.core.room.dao.User_Dao;

/*-----------ROOM DATABASE---------------*/
public abstract class DatabaseDimeCuba extends RoomDatabase {

    public abstract History_Dao History_Dao();
    public abstract Contact_Dao Contact_Dao();
    public abstract Chat_Dao Chat_Dao();
    public abstract Message_Dao Message_Dao();
    public abstract Notification_Dao Notification_Dao();
    public abstract Country_Dao Country_Dao();
    public abstract User_Dao User_Dao();

    /**
     * Volatile is needed for the double-checked locking in getDatabase: without it, another thread
     * could see a non-null reference to an instance that is not fully built.
     */
    private static volatile DatabaseDimeCuba INSTANCE;

    public static DatabaseDimeCuba getDatabase(final Context context){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a database.
        if(INSTANCE == null){
            synchronized (DatabaseDimeCuba.class){
                if(INSTANCE == null){
                    // The application context keeps the singleton from holding on to an Activity.
                    // Both migrations are registered, so installed versions 3 and 4 keep their
                    // data. Other versions with no path fall back to dropping and recreating the
                    // tables.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DatabaseDimeCuba.class, "DatabaseDimeCuba")
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_3_5, MIGRATION_4_5)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * One migration object serves both old schemas by branching on the version the store reports
     * while migrate runs. Version 3 gets all five new columns, version 4 gets only externalLink,
     * and any other version is left untouched.
     */
    static final Migration MIGRATION_3_5 = new Migration(3, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if(database.getVersion() == 3) {
                // SQLite only accepts ADD COLUMN with NOT NULL when a default is given. Existing
                // rows therefore start with isread 0.
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN isread INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN imageUrl TEXT");
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN  buttonTex TEXT");
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN  link TEXT");
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN  externalLink INTEGER NOT NULL DEFAULT 0");
            }
            // A version 4 store has the other four columns already, so only externalLink is added;
            // existing rows get 0.
            if(database.getVersion() == 4) {
                database.execSQL("ALTER TABLE NotificationVO " +
                        "ADD COLUMN  externalLink INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Brings a schema 4 store to schema 5, using the version 4 block of MIGRATION_3_5.
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            MIGRATION_3_5.migrate(database);
        }
    };


}
