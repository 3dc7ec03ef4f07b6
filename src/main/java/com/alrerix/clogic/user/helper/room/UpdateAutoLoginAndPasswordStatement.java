/*
 * Supplies the SQL for a shared, reusable Room statement that changes one user row's autoLogin
 * flag and password, matched by id.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateAutoLoginAndPasswordStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateAutoLoginAndPasswordStatement(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // Bind order: 1 is autoLogin, 2 is password, 3 is the id.
        return "update SWUserTable set autoLogin=?,password=? where id=?";
    }
}
