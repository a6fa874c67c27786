package org.quarotia.free.superconnect.database;

import androidx.room.Room;

import app.AppContextHolder;

/**
 * Builds the database while SuperDatabase initialises; read it as SuperDatabase.instance. Read here
 * first, SuperDatabase would initialise inside the build and keep a null instance.
 */
public final class SuperDatabaseProvider {
    public static SuperDatabase instance = Room.databaseBuilder(AppContextHolder.getContext(), SuperDatabase.class, "super_database").build();
}
