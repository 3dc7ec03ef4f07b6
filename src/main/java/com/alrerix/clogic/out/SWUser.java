/*
 * Mutable user record filled by Gson. Field names differ from the JSON keys, so only the
 * annotations tie them together.
 */
package com.alrerix.clogic.out;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The user that log-in answers; the JSON keys are those of the back end's user data.
 */
public class SWUser implements Serializable {

    /**
     * The JSON key rid fills userId and vsign fills sign. Renaming a field keeps parsing intact,
     * but changing an annotation string breaks it.
     */
    @SerializedName("rid")
    private String userId;
    @SerializedName("username")
    private String userName;
    @SerializedName("token")
    private String token;
    @SerializedName("vsign")
    private String sign;
    @SerializedName("time")
    private String time;
    /**
     * isnew and clientstatus stay strings, so the values sent are kept exactly as received.
     */
    @SerializedName("isnew")
    private String isNew;
    @SerializedName("clientstatus")
    private String clientstatus;
    /**
     * When age or adult is missing from the JSON, Gson leaves the int at 0.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("adult")
    private int adult;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getClientstatus() {
        return clientstatus;
    }

    public void setClientstatus(String clientstatus) {
        this.clientstatus = clientstatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }
}
