/*
 * Gson fills giftListStr, and giftLists is set later through setGiftLists.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/* The JSON key giftlist holds the list as a raw string; the callback fills giftLists from it. */
public class RebateStoreCode extends ApiBean {

    @SerializedName("giftlist")
    private String giftListStr;
    /**
     * Stays null until setGiftLists is called.
     */
    private List<GiftList> giftLists;

    public String getGiftListStr() {
        return giftListStr;
    }

    public List<GiftList> getGiftLists() {
        return giftLists;
    }

    public void setGiftLists(List<GiftList> giftLists) {
        this.giftLists = giftLists;
    }

    /**
     * An entry with no fields besides msg.
     */
    public static class GiftList extends ApiBean {
    }
}
