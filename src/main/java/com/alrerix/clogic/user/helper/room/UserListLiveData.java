/*
 * Exposes all rows of an owned Room query as LiveData holding a list of UserEntity. compute runs
 * the query and copies each cursor row into a new entity. Its first run also registers an observer
 * on SWUserTable, so table changes invalidate this object and trigger a fresh compute.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class UserListLiveData extends ComputableLiveData<List<UserEntity>> {
    /**
     * Kept in a field because the tracker holds it only weakly; this reference keeps it registered
     * while this LiveData lives.
     */
    private InvalidationTracker.Observer observer;

    final UserDaoImpl database;
    final RoomSQLiteQuery query;

    UserListLiveData(UserDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    protected List<UserEntity> compute() {
        // Registration is lazy and happens once, since the field stays set after the first
        // compute.
        if (observer == null) {
            observer = new UserTableObserver(this, "SWUserTable");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.database.query(query);
        try {
            // Column positions are looked up by name on each run; a missing column throws instead
            // of reading the wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            // Presized from the row count; an empty result gives an empty list, never null.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserEntity _item;
                _item = new UserEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin);
                _item.setAutoLogin(_tmpAutoLogin);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _item.setPassword(_tmpPassword);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final int _tmpLoginType;
                _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
                _item.setLoginType(_tmpLoginType);
                final int _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is freed even when a column lookup throws.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Returns the query to Room's shared pool once this object is collected; it must not be
        // used afterwards.
        query.release();
    }
}
