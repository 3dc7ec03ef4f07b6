/*
 * Supplies the SQL for a shared, reusable Room statement that blanks the token of every auto-login
 * user row and stamps it with a new update time.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class ClearTokenStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    ClearTokenStatement(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // The only parameter, at index 1, is the new updateTime.
        return "update SWUserTable set token='',updateTime=? where autoLogin = 1";
    }
}
