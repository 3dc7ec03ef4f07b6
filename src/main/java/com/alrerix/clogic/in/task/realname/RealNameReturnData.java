/*
 * Maps the data object of the real-name response onto fields through Gson SerializedName keys,
 * with a getter and a setter for each of the seven values.
 */
package com.alrerix.clogic.in.task.realname;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

/**
 * 调用实名接口请求时，服务器返回的data字段的实体映射类。
 *
 */

public class RealNameReturnData extends SWProtectFiled {

    /**
     * Numeric fields stay at 0 when Gson finds no matching key in the response.
     */
    @SerializedName("adult")
    public int adult;

    @SerializedName("age")
    public int age;

    // 身份证号码
    @SerializedName("idcard")
    public String idCard;

    // 真实姓名
    @SerializedName("cname")
    public String realName;

    @SerializedName("sign")
    public String sign;

    // 玩家的实名状态
    @SerializedName("state")
    public int state;

    /**
     * The time is kept as the string the server sends; nothing here parses it.
     */
    @SerializedName("time")
    public String time;

    public int getAdult() {
        return adult;
    }

    public int getAge() {
        return age;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    /**
     * The setters for adult, age and state take an Integer and unbox it into an int field, so
     * passing null throws NullPointerException.
     */
    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
