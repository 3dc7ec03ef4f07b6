/*
 * Holds a process-wide single database instance behind a lazily created manager. Callers must call
 * init with a Context once before either DAO getter; until then the database field is null, and
 * the getters throw a NullPointerException.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.Room;
import android.content.Context;

public class SWDatabaseManager {

    private static SWDatabaseManager instance;
    private SWDataBase database;

    public static SWDatabaseManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // managers.
        if (instance == null) {
            synchronized (SWDatabaseManager.class) {
                if (instance == null) {
                    instance = new SWDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new database object and replaces the previous one, so DAOs obtained
     * earlier keep pointing at the old one.
     */
    public void init(Context context) {

        // allowMainThreadQueries turns off Room's check that otherwise throws when a DAO call runs
        // on the main thread.
        database = Room.databaseBuilder(context, SWDataBase.class, "bok_sdk_data_base")
                .allowMainThreadQueries()
                .build();
    }

    public UserDao getUserDao(){
        return database.userDao();
    }

    public PayDao getPayDao() {
        return database.payDao();
    }
}
