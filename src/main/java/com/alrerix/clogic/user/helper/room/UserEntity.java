package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "SWUserTable")
public class UserEntity {
    /**
     * With autoGenerate, Room treats an id of 0 on insert as unset and lets SQLite assign the next
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int autoLogin;
    private String password;
    private String userName;
    private int loginType;
    private String token;//login token
    private int updateTime;
    public int getAutoLogin() {
        return this.autoLogin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A non-null password or token prints as '***', and a null one as null. userName and the int
     * fields print as they are.
     */
    @Override
    public String toString() {
        return "SWUserEntity{" +
                "id=" + id +
                ", autoLogin=" + autoLogin +
                ", password=" + (password == null ? "null" : "'***'") +
                ", userName='" + userName + '\'' +
                ", token=" + (token == null ? "null" : "'***'") +
                ", loginType=" + loginType +
                ", updateTime=" + updateTime +
                '}';
    }
}
