/*
 * Response model for the notice call, filled by Gson from the content, hasnotice, sign and time
 * keys, with accessors that only read and write those fields; unlike the other response models
 * here it does not extend SWProtectFiled.
 */
package com.alrerix.clogic.in.task.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeReturnData {
    
    /** 公告内容 */
    @SerializedName("content")
    public String content;
    
    /** 是否含有公告 */
    @SerializedName("hasnotice")
    public String hasNotice;
    
    /** 签名 */
    @SerializedName("sign")
    public String sign;
    
    /** 系统时间 */
    @SerializedName("time")
    public String time;
    
    public String getContent() {
        return content;
    }
    
    /**
     * hasNotice is text, so callers compare its string value; it is null when the key was absent.
     */
    public String getHasNotice() {
        return hasNotice;
    }
    
    public String getSign() {
        return sign;
    }
    
    public String getTime() {
        return time;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setHasNotice(String hasNotice) {
        this.hasNotice = hasNotice;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
}
