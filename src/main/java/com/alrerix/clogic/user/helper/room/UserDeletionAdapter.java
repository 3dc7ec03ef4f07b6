/*
 * Lets Room delete user entities one row at a time: createQuery gives a DELETE keyed on id, and
 * bind fills that key from each entity passed in.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserDeletionAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    final UserDaoImpl database;

    UserDeletionAdapter(UserDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database=database;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `SWUserTable` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Only the id is bound, so no other field of the entity affects which row is removed.
        stmt.bindLong(1, value.getId());
    }
}
