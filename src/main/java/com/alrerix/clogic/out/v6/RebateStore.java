/*
 * Gson fills storelistStr, and the list is set later through setStorelists.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/* The JSON key storelist holds the list as a raw string; the callback fills storelists from it. */
public class RebateStore extends ApiBean {

    @SerializedName("storelist")
    private String storelistStr;
    /**
     * Stays null until setStorelists is called.
     */
    private List<Storelist> storelists;

    public String getStorelistStr() {
        return storelistStr;
    }

    public List<Storelist> getStorelists() {
        return storelists;
    }

    public void setStorelists(List<Storelist> storelists) {
        this.storelists = storelists;
    }

    /**
     * An entry with no fields besides msg.
     */
    public static class Storelist extends ApiBean {
    }
}
