/*
 * Declares the Room DAO for SWUserTable, the stored login accounts. Reads come as plain results or
 * as LiveData that updates on table changes. Writes replace whole rows or change selected columns
 * of one row, located by id. The autoLogin column, where 1 marks auto-login accounts, is the key
 * for several reads and for token clearing.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * 非LiveData
     */
    @Query("select * from SWUserTable order by updateTime DESC")
    List<UserEntity> queryAll();

    /**
     * LiveData
     */
    @Query("select * from SWUserTable order by updateTime DESC")
    LiveData<List<UserEntity>> queryAllLive();

    /**
     * Returns a single entity, so if several rows have autoLogin = 1, only one of them comes back;
     * with no such row the result is null.
     */
    @Query("select * from SWUserTable where autoLogin = 1")
    UserEntity queryAutoLogin();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserEntity userEntity);

    @Delete
    void delete(UserEntity userEntity);

    @Query("select * from SWUserTable where autoLogin = 1")
    LiveData<UserEntity> queryAutoLoginLive();

    /**
     * Matches the stored row by primary key; an entity whose id is not in the table changes
     * nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(UserEntity userEntity);

    @Query("select * from SWUserTable where userName = :userName")
    UserEntity queryByUserName(String userName);

    @Query("select * from SWUserTable where loginType = 0")
    UserEntity queryByLoginTypeZero();

    /**
     * Changes only the autoLogin flag of row id and leaves every other column as it is.
     */
    @Query("update SWUserTable set autoLogin=:autoLogin where id=:id")
    void updateAutoLogin(int autoLogin, int id);

    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password where id=:id")
    void updateAutoLoginAndPassword(int autoLogin, String password, int id);

    /**
     * Rewrites the login fields of row id in one statement, so callers pass every value, even
     * unchanged ones; loginType is left untouched, unlike the next method.
     */
    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password,userName=:userName,token=:token,updateTime=:updateTime where id=:id")
    void updateCredentials(int autoLogin, String password, String userName,String token,int updateTime,int id);

    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password,userName=:userName,token=:token,loginType=:loginType,updateTime=:updateTime where id=:id")
    void updateCredentialsWithLoginType(int autoLogin, String password, String userName,String token,int loginType,int updateTime,int id);

    /**
     * Sets the token to an empty string, not NULL, on every auto-login row and stamps it with the
     * given time; rows with autoLogin other than 1 keep their tokens.
     */
    @Query("update SWUserTable set token='',updateTime=:updateTime where autoLogin = 1")
    void clearTokens(int updateTime);
}
