/*
 * Gson-mapped gift record holding an id, name, content and count, each stored as a string under
 * its SerializedName key; nothing here converts or checks the values.
 */
package com.alrerix.uc.gift;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class GiftInfo extends ApiBean {

    @SerializedName("giftid")
    private String giftid;
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;
    /**
     * num arrives as a string, so a caller that needs a count must parse it and handle values that
     * are not numbers.
     */
    @SerializedName("num")
    private String num;

    public String getGiftId() {
        return giftid;
    }

    public void setGiftId(String giftid) {
        this.giftid = giftid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
