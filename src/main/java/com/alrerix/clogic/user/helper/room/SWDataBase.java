/*
 * Declares the Room database at schema version 1, holding the user and payment tables, with schema
 * export turned off. It exposes one DAO accessor for each table.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {UserEntity.class, PayEntity.class}, version = 1, exportSchema = false)
public abstract class SWDataBase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract PayDao payDao();
}
