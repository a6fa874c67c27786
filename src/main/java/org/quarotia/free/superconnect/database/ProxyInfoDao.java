/*
 * Reads and writes the ProxyInfo table with raw SQL through the database's open helper, one
 * package name per row, each wrapped in a ProxyInfoBean.
 */
package org.quarotia.free.superconnect.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.superconnect.beans.ProxyInfoBean;

/**
 * The apps kept out of the tunnel (table ProxyInfo). Call off the main thread.
 */
public final class ProxyInfoDao {
    private final SuperDatabase_Impl database;

    public ProxyInfoDao(SuperDatabase_Impl database) {
        this.database = database;
    }

    public List<ProxyInfoBean> getAll() {
        List<ProxyInfoBean> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = database.getOpenHelper().getWritableDatabase().query("SELECT packageName FROM ProxyInfo")) {
            while (cursor.moveToNext()) {
                rows.add(new ProxyInfoBean(cursor.getString(0)));
            }
        }
        return rows;
    }

    public void insert(ProxyInfoBean bean) {
        // packageName is the table's primary key, so INSERT OR REPLACE keeps one row per package:
        // inserting the same package twice leaves a single row.
        database.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO ProxyInfo (packageName) VALUES (?)", new Object[]{bean.getPackageName()});
    }

    public void delete(ProxyInfoBean bean) {
        database.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM ProxyInfo WHERE packageName = ?", new Object[]{bean.getPackageName()});
    }
}
