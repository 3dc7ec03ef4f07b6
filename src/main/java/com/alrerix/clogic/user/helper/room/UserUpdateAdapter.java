/*
 * Maps a UserEntity onto an UPDATE OR REPLACE of its SWUserTable row. Room prepares createQuery
 * once and calls bind per entity, filling eight placeholders.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    final UserDaoImpl database;

    UserUpdateAdapter(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a uniqueness conflict delete the clashing row instead of failing the
        // update.
        return "UPDATE OR REPLACE `SWUserTable` SET `id` = ?,`autoLogin` = ?,`password` = ?,`userName` = ?,`token` = ?,`loginType` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoLogin());
        // Null text fields are bound as SQL NULL, since bindString does not accept null.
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
        // Index 8 repeats the id for the WHERE clause, so the id set at index 1 writes the row's
        // key back unchanged.
        stmt.bindLong(8, value.getId());
    }
}
