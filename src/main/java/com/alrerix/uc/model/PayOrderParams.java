/*
 * Gson model of the order reply; it extends ApiBean, so it also carries whatever that base class
 * declares.
 */
package com.alrerix.uc.model;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/**
 * Order reply of a channel pay. change 1 sends the payment to the SDK's own pay pages; otherwise
 * the channel pays with price, cno and the JSON text in aligamesinfo.
 */
public class PayOrderParams extends ApiBean {

    /**
     * A missing key leaves the int at 0, and 0 is not 1, so the channel path is taken.
     */
    @SerializedName("change")
    private int change;

    @SerializedName("aligamesinfo")
    private String aligamesinfo;

    /**
     * The price is kept as the text that was sent; nothing here parses it as a number.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("cno")
    private String cno;

    public int getChange() {
        return change;
    }

    public String getAligamesinfo() {
        return aligamesinfo;
    }

    public String getPrice() {
        return price;
    }

    public String getCno() {
        return cno;
    }
}
