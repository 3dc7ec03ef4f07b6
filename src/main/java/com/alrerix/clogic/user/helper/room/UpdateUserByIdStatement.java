/*
 * Supplies the SQL for a shared, reusable Room statement that overwrites every non-key column of
 * one user row, selected by id.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateUserByIdStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateUserByIdStatement(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // Seven parameters in column order, with the id last at index 7.
        return "update SWUserTable set autoLogin=?,password=?,userName=?,token=?,loginType=?,updateTime=? where id=?";
    }
}
