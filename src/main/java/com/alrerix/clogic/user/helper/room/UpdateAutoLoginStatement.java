/*
 * Supplies the SQL for a shared, reusable Room statement that sets the autoLogin flag of the user
 * row with a given id.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateAutoLoginStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateAutoLoginStatement(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // Parameter 1 is the new flag and parameter 2 the id.
        return "update SWUserTable set autoLogin=? where id=?";
    }
}
