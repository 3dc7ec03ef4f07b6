/*
 * Supplies the SQL for a shared, reusable Room statement that rewrites a user row by id like the
 * full update, but keeps its loginType.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateUserWithoutLoginTypeStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateUserWithoutLoginTypeStatement(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // Six parameters; updateTime is index 5 and the id is index 6, one lower than in the
        // statement that also sets loginType.
        return "update SWUserTable set autoLogin=?,password=?,userName=?,token=?,updateTime=? where id=?";
    }
}
