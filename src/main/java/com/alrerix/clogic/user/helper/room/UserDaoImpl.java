/*
 * Implements UserDao on a RoomDatabase for rows of SWUserTable, each mapped to a UserEntity. All
 * write helpers are built once in the constructor. Each write opens a transaction, binds arguments
 * by position, executes, marks the transaction successful and ends it in finally, so a throw
 * anywhere rolls the write back. Reads acquire a RoomSQLiteQuery, run it and copy every column
 * into a UserEntity through its setters. The cursor is always closed and the query released. The
 * two LiveData methods pass their query and this DAO to UserLiveData or UserListLiveData instead
 * of reading it here.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters are held as raw types, so calling insert and handle on them would otherwise raise
 * unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class UserDaoImpl implements UserDao {
    /**
     * Package-private rather than private, so same-package classes handed this DAO, such as the
     * LiveData wrappers, can reach it.
     */
    final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Each SharedSQLiteStatement lends a reusable compiled statement through acquire and must get
     * it back through release. Every method below pairs the two, with release in a finally block.
     */
    private final SharedSQLiteStatement setAutoLoginStatement;

    /**
     * This holds a ClearTokenStatement and serves clearTokens, which binds only an update time.
     */
    private final SharedSQLiteStatement updateTimeStatement;

    private final SharedSQLiteStatement updateUserStatement;

    private final SharedSQLiteStatement updateUserWithoutLoginTypeStatement;

    private final SharedSQLiteStatement updatePasswordStatement;

    /**
     * Every helper gets this DAO and the same database. They are created eagerly, so no method
     * ever meets an unset helper.
     */
    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UserInsertionAdapter(this, database);
        this.deletionAdapter = new UserDeletionAdapter(this, database);
        this.updateAdapter = new UserUpdateAdapter(this, database);
        this.setAutoLoginStatement = new UpdateAutoLoginStatement(this, database);
        this.updateTimeStatement = new ClearTokenStatement(this, database);
        this.updateUserStatement = new UpdateUserByIdStatement(this, database);
        this.updateUserWithoutLoginTypeStatement = new UpdateUserWithoutLoginTypeStatement(this, database);
        this.updatePasswordStatement = new UpdateAutoLoginAndPasswordStatement(this, database);
    }

    @Override
    public void insert(UserEntity swUserEntity) {
        // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
        // finally then commits a marked transaction and rolls back an unmarked one. delete and
        // update below follow the same shape.
        database.beginTransaction();
        try {
            insertionAdapter.insert(swUserEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(UserEntity swUserEntity) {
        database.beginTransaction();
        try {
            deletionAdapter.handle(swUserEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(UserEntity swUserEntity) {
        database.beginTransaction();
        try {
            updateAdapter.handle(swUserEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAutoLogin(int autoLogin, int id) {
        // The statement is acquired before the try, so a failing acquire leaves nothing to
        // release. Once acquired, it is released after endTransaction even if binding or execution
        // throws.
        final SupportSQLiteStatement _stmt = setAutoLoginStatement.acquire();
        database.beginTransaction();
        try {
            // Placeholders are 1-based and must follow the order of the SQL inside
            // UpdateAutoLoginStatement: autoLogin goes to 1, id to 2.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // The affected-row count is discarded, so an id that matches no row is a silent no-op.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setAutoLoginStatement.release(_stmt);
        }
    }

    @Override
    public void clearTokens(int updateTime) {
        final SupportSQLiteStatement _stmt = updateTimeStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // Only one placeholder is bound here, at position 1.
            _stmt.bindLong(_argIndex, updateTime);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateTimeStatement.release(_stmt);
        }
    }

    @Override
    public void updateCredentialsWithLoginType(int autoLogin, String password, String userName,
            String token, int loginType, int updateTime, int id) {
        final SupportSQLiteStatement _stmt = updateUserStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            // A null string is stored as SQL NULL rather than handed to bindString. The same
            // pattern repeats for userName and token.
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            if (userName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userName);
            }
            _argIndex = 4;
            if (token == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, token);
            }
            // The positions run autoLogin 1, password 2, userName 3, token 4, loginType 5,
            // updateTime 6, id 7. updateCredentials drops loginType, so there updateTime moves to
            // 5 and id to 6.
            _argIndex = 5;
            _stmt.bindLong(_argIndex, loginType);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, updateTime);
            _argIndex = 7;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUserStatement.release(_stmt);
        }
    }

    @Override
    public void updateCredentials(int autoLogin, String password, String userName, String token,
            int updateTime, int id) {
        final SupportSQLiteStatement _stmt = updateUserWithoutLoginTypeStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            if (userName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userName);
            }
            _argIndex = 4;
            if (token == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, token);
            }
            // With no loginType, updateTime takes slot 5 and id slot 6. These must stay in step
            // with the SQL inside UpdateUserWithoutLoginTypeStatement.
            _argIndex = 5;
            _stmt.bindLong(_argIndex, updateTime);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUserWithoutLoginTypeStatement.release(_stmt);
        }
    }

    @Override
    public void updateAutoLoginAndPassword(int autoLogin, String password, int id) {
        // Three placeholders: autoLogin 1, password 2 (NULL when null), id 3.
        final SupportSQLiteStatement _stmt = updatePasswordStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updatePasswordStatement.release(_stmt);
        }
    }

    @Override
    public UserEntity queryAutoLogin() {
        final String _sql = "select * from SWUserTable where autoLogin = 1";
        // The second argument to acquire is the number of bind arguments, which is zero here
        // because the filter value is written into the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indices are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails here
            // rather than yielding a half-filled entity.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
            // Only the first row is read. With several autoLogin = 1 rows and no ORDER BY, which
            // one comes back is up to SQLite. With no rows, the method returns null.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<UserEntity> queryAutoLoginLive() {
        final String _sql = "select * from SWUserTable where autoLogin = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is not released here. It goes to UserLiveData along with this DAO.
        return new UserLiveData(this, _statement).getLiveData();
    }

    @Override
    public UserEntity queryByUserName(String userName) {
        final String _sql = "select * from SWUserTable where userName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // For a null userName, SQL `userName = NULL` is never true, so the query finds no row and
        // the method returns null.
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
            // The first matching row wins. An empty cursor yields null.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserEntity queryByLoginTypeZero() {
        // The filter value 0 is fixed in the SQL, so no argument is bound. Only the first matching
        // row is returned, or null when none match.
        final String _sql = "select * from SWUserTable where loginType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserEntity>> queryAllLive() {
        // Rows come newest-first by updateTime. For example, stored times 5, 9 and 7 come back as
        // 9, 7, 5.
        final String _sql = "select * from SWUserTable order by updateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new UserListLiveData(this, _statement).getLiveData();
    }

    @Override
    public List<UserEntity> queryAll() {
        final String _sql = "select * from SWUserTable order by updateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            // The list is pre-sized from getCount. With no rows, the method returns an empty list,
            // never null.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in the
            // ORDER BY order.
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
            _cursor.close();
            _statement.release();
        }
    }
}
