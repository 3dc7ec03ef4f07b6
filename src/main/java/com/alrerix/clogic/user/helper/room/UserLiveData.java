/*
 * Exposes a single user as LiveData. compute runs the owned Room query and maps only its first row
 * to a UserEntity, or yields null when there are no rows. The first compute registers an observer
 * on SWUserTable whose invalidation makes this object recompute.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

class UserLiveData extends ComputableLiveData<UserEntity> {
    /**
     * Held strongly here because the tracker keeps only a weak reference to it.
     */
    private InvalidationTracker.Observer observer;

    final UserDaoImpl database;
    final RoomSQLiteQuery query;

    UserLiveData(UserDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    protected UserEntity compute() {
        // Checked so that the observer is added once, on the first compute.
        if (observer == null) {
            observer = new UserTableObserver2(this, "SWUserTable");
            database.database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.database.query(query);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
            // Any rows after the first are ignored.
            if(_cursor.moveToFirst()) {
                _result = new UserEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin);
                _result.setAutoLogin(_tmpAutoLogin);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _result.setUserName(_tmpUserName);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final int _tmpLoginType;
                _tmpLoginType = _cursor.getInt(_cursorIndexOfLoginType);
                _result.setLoginType(_tmpLoginType);
                final int _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getInt(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                // An empty result gives null, so observers must handle a missing user.
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if a column lookup throws.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Releases the query back to Room's pool when this object is collected.
        query.release();
    }
}
