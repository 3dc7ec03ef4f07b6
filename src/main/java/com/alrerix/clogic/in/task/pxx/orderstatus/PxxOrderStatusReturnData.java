/*
 * Response model for the order-status query, filled by Gson: report and status are ints while the
 * other fields stay Strings. Because int fields default to 0, a response without a status or
 * report key reads as 0, which a caller cannot tell apart from a real 0. The accessors only read
 * and write the fields.
 */
package com.alrerix.clogic.in.task.pxx.orderstatus;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class PxxOrderStatusReturnData extends SWProtectFiled {
    
    /** 支付时间 */
    @SerializedName("paytime")
    public String payTime;
    /** 支付方式 */
    @SerializedName("paytype")
    public String payType;
    /** 支付价格 */
    @SerializedName("price")
    public String price;
    /** 上报状态 */
    @SerializedName("report")
    public int report;
    /** 签名 */
    @SerializedName("sign")
    public String sign;
    /** 支付状态 */
    @SerializedName("status")
    public int status;
    /** 系统时间 */
    @SerializedName("time")
    public String time;
    
    public String getPayTime() {
        return payTime;
    }
    
    public String getPayType() {
        return payType;
    }
    
    public String getPrice() {
        return price;
    }
    
    public int getReport() {
        return report;
    }
    
    public String getSign() {
        return sign;
    }
    
    /**
     * Gson accepts a number or numeric string for status, while a non-numeric value makes parsing
     * fail rather than storing text.
     */
    public int getStatus() {
        return status;
    }
    
    public String getTime() {
        return time;
    }
    
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public void setReport(int report) {
        this.report = report;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
}
