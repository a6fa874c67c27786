/*
 * Room database declaration with a single entity table for ProxyInfoBean at schema version 1,
 * exposing its DAO through proxyInfoDao.
 */
package org.quarotia.free.superconnect.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.quarotia.free.superconnect.beans.ProxyInfoBean;

@Database(entities = ProxyInfoBean.class, version = 1, exportSchema = false)
public abstract class SuperDatabase extends RoomDatabase {
    /**
     * Copied from SuperDatabaseProvider's static field when this class initialises.
     */
    public static final SuperDatabase instance = SuperDatabaseProvider.instance;

    public abstract ProxyInfoDao proxyInfoDao();
}
