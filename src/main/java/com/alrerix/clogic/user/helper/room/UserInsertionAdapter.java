/*
 * Maps a UserEntity onto an INSERT OR REPLACE into SWUserTable. Room prepares the statement from
 * createQuery and calls bind once per entity, filling the seven placeholders in the listed column
 * order.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserInsertionAdapter extends EntityInsertionAdapter<UserEntity> {
    final UserDaoImpl database;

    UserInsertionAdapter(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) inserts an id of 0 as NULL, which for an integer primary key lets SQLite
        // assign a new id; any other id replaces the row already holding it.
        return "INSERT OR REPLACE INTO `SWUserTable`(`id`,`autoLogin`,`password`,`userName`,`token`,`loginType`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoLogin());
        // bindString does not accept null, so each nullable text field is checked and bound as SQL
        // NULL when absent.
        if (value.getPassword() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPassword());
        }
        if (value.getUserName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getUserName());
        }
        if (value.getToken() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getToken());
        }
        stmt.bindLong(6, value.getLoginType());
        stmt.bindLong(7, value.getUpdateTime());
    }
}
