/*
 * Holds a real-name verification result that Gson fills from the JSON keys named in each
 * @SerializedName. The Java field names can be renamed freely, but the annotation strings must
 * keep matching the keys the server sends.
 */
package com.alrerix.uc.realname;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class RealNameInfo extends ApiBean {
    @SerializedName("state")
    private int state;
    @SerializedName("idcard")
    private String idCard;
    @SerializedName("cname")
    private String realName;
    @SerializedName("age")
    private int age;
    @SerializedName("adult")
    private int adult;
    /**
     * time and sign are kept as raw strings; nothing in this class parses or checks them.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("sign")
    private String sign;

    public int getState() {
        return state;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException; setAge and setAdult behave the same way.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
