/*
 * Holds the reply to a product lookup, mapping the productid, productname, price, param, time and
 * sign JSON keys onto string fields through Gson's @SerializedName, besides whatever ApiBean
 * carries.
 */
package com.alrerix.uc.product;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class PayProductResponse  extends ApiBean {

    @SerializedName("productid")
    private String productId;

    @SerializedName("productname")
    private String productName;

    /**
     * Price is a string, so any numeric use needs a parse by the caller, and a missing key leaves
     * it null.
     */
    @SerializedName("price")
    private String price;

    /**
     * param is stored as the raw string the server returns, with no further decoding here.
     */
    @SerializedName("param")
    private String param;

    @SerializedName("time")
    private String time;

    @SerializedName("sign")
    private String sign;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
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
