/*
 * Holds the parsed reply of a notice lookup; Gson fills each field from the JSON key named in its
 * @SerializedName, and all four values are strings, so any absent key leaves its field null.
 */
package com.alrerix.uc.notice;

import com.google.gson.annotations.SerializedName;

/**
 * 公告返回
 */
public class NoticeResponse {

    /**
     * A string rather than a boolean, so whatever text the server sends for this flag is kept
     * unchanged.
     */
    @SerializedName("hasnotice")
    private String hasNotice; // 是否有公告

    @SerializedName("content")
    private String content; //公告内容

    @SerializedName("time")
    private String time;

    @SerializedName("sign")
    private String sign;

    public String getHasNotice() {
        return hasNotice;
    }

    public void setHasNotice(String hasNotice) {
        this.hasNotice = hasNotice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
