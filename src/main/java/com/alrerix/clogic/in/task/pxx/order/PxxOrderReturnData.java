/*
 * Response model for order creation, filled by Gson: the order number cno, paytype, price, sign,
 * time and url are all kept as Strings. The accessors only read and write these fields, so any
 * checking of sign or parsing of price is left to callers.
 */
package com.alrerix.clogic.in.task.pxx.order;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class PxxOrderReturnData extends SWProtectFiled {
    
    /** 订单号 */
    @SerializedName("cno")
    public String cno;
    /** 支付方式 */
    @SerializedName("paytype")
    public String payType;
    /** 支付价格 */
    @SerializedName("price")
    public String price;
    /** 签名 */
    @SerializedName("sign")
    public String sign;
    /** 系统时间 */
    @SerializedName("time")
    public String time;
    /** 支付链接 */
    @SerializedName("url")
    public String url;
    
    /**
     * This order number is what PxxOrderStatusRequest takes as its orderId and sends back as cno.
     */
    public String getCno() {
        return cno;
    }
    
    public String getPayType() {
        return payType;
    }
    
    public String getPrice() {
        return price;
    }
    
    public String getSign() {
        return sign;
    }
    
    public String getTime() {
        return time;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setCno(String cno) {
        this.cno = cno;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
}
