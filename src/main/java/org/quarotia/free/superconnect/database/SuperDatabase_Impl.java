/*
 * Room implementation of SuperDatabase. It builds the open helper, which checks schema identity
 * hashes and runs SuperDatabaseOpenCallback, and it tracks changes to the ProxyInfo table. It
 * lazily creates one ProxyInfoDao per database object and wipes that table on request. It declares
 * no auto-migrations and no type converters.
 */
package org.quarotia.free.superconnect.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SuperDatabase_Impl extends SuperDatabase {
    /**
     * Volatile, so a DAO published inside the synchronized block is seen fully built by threads
     * that take the unlocked fast path.
     */
    public volatile ProxyInfoDao proxyInfoDao;

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(ProxyInfoDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Uses double-checked locking: the first read skips the lock once the DAO exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    @Override
    public final ProxyInfoDao proxyInfoDao() {
        ProxyInfoDao proxyInfoDao;
        if (this.proxyInfoDao != null) {
            return this.proxyInfoDao;
        }
        synchronized (this) {
            if (this.proxyInfoDao == null) {
                this.proxyInfoDao = new ProxyInfoDao(this);
            }
            proxyInfoDao = this.proxyInfoDao;
        }
        return proxyInfoDao;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and vacuum below
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `ProxyInfo`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally means a failed delete is rolled back rather than
            // left open.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deleted rows are flushed into the
            // main database file before vacuuming.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Watches only the ProxyInfo table, with no shadow tables or views, so observers of that
        // table are told after writes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"ProxyInfo"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hashes are compared with the ones stored in the database file to detect a schema
        // mismatch when it opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SuperDatabaseOpenCallback(this), "19c7966062083e24f7f36f48673909bf", "247918c4fbcc41f29d8b18fbb88eafbe");
        SupportSQLiteOpenHelper.Configuration build = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(build);
    }
}
