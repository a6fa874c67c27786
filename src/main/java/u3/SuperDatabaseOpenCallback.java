package u3;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.quarotia.free.superconnect.database.SuperDatabase_Impl;

// TODO(issue 6): skeleton
public final class SuperDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    public final SuperDatabase_Impl database;

    public SuperDatabaseOpenCallback(SuperDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
