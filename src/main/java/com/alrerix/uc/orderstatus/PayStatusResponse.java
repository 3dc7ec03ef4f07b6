/*
 * Models the reply to a payment status query. Gson fills each field from the JSON key named in its
 * @SerializedName, on top of whatever ApiBean carries. Status and report are ints, so a missing
 * key leaves them at 0, while the string fields stay null.
 */
package com.alrerix.uc.orderstatus;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/**
 *      查询支付状态的返回。
 */
public class PayStatusResponse extends ApiBean {

    /**
     * 充值状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 充值价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 充值方式
     */
    @SerializedName("paytype")
    private String payType;

    /**
     * 充值时间
     */
    @SerializedName("paytime")
    private String payTime;

    /**
     * The time and sign values are stored as received, with no parsing; price and pay time are
     * strings as well.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("sign")
    private String sign;

    /**
     * 上报是否成功
     */
    @SerializedName("report")
    private int report;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    /**
     * report is an int here, unlike the newer status reply, where the same key holds a JSON list
     * inside a string, so each reply needs its own class.
     */
    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }
}
