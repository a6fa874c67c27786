package org.quarotia.free.superconnect.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema of SuperDatabase version 1: table ProxyInfo. RoomOpenHelper writes room_master_table
 * with the identity hash SuperDatabase_Impl gives it.
 */
public final class SuperDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    public final SuperDatabase_Impl database;

    public SuperDatabaseOpenCallback(SuperDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProxyInfo` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ProxyInfo`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    /**
     * RoomDatabase.internalInitInvalidationTracker is protected, out of reach from here; this is
     * the tracker call it makes.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
