/*
 * Response model for the init call, filled by Gson: each field is bound to a JSON key through
 * @SerializedName, so a field can be renamed freely but changing an annotation breaks the mapping.
 * Every value, including the status and flag fields, is kept as a String, so callers compare text
 * rather than numbers or booleans. The getters and setters only read and write these fields.
 */
package com.alrerix.clogic.in.task.init;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class InitReturnData extends SWProtectFiled {
    
    /** 浮标显示状态 */
    @SerializedName("floatshow")
    public String floatShow;
    
    /** H5登陆链接 */
    @SerializedName("h5LoginLink")
    public String h5LoginLink;
    
    /** 初始化状态 */
    @SerializedName("initstatus")
    public String initStatus;
    
    /** 初始化状态信息 */
    @SerializedName("initstatusmsg")
    public String initStatusMsg;
    
    /** 是否防沉迷 */
    @SerializedName("isantiaddiction")
    public String isAntiAddiction;
    
    /** 返利H5链接 */
    @SerializedName("rebateh5url")
    public String rebateH5Url;
    
    /** 签名 */
    @SerializedName("sign")
    public String sign;
    
    /** 系统时间 */
    @SerializedName("time")
    public String time;
    
    /**
     * Returns null when the response had no floatshow key, since Gson leaves absent fields at
     * their default; the same holds for every getter below.
     */
    public String getFloatShow() {
        return floatShow;
    }
    
    public String getH5LoginLink() {
        return h5LoginLink;
    }

    public String getInitStatus() {
        return initStatus;
    }
    
    public String getInitStatusMsg() {
        return initStatusMsg;
    }
    
    public String getIsAntiAddiction() {
        return isAntiAddiction;
    }
    
    public String getRebateH5Url() {
        return rebateH5Url;
    }
    
    public String getSign() {
        return sign;
    }
    
    public String getTime() {
        return time;
    }
    
    /**
     * The setters let code build or adjust an instance by hand without Gson; none of them
     * validates its argument.
     */
    public void setFloatShow(String floatShow) {
        this.floatShow = floatShow;
    }

    public void setH5LoginLink(String h5LoginLink) {
        this.h5LoginLink = h5LoginLink;
    }
    
    public void setInitStatus(String initStatus) {
        this.initStatus = initStatus;
    }
    
    public void setInitStatusMsg(String initStatusMsg) {
        this.initStatusMsg = initStatusMsg;
    }
    
    public void setIsAntiAddiction(String isAntiAddiction) {
        this.isAntiAddiction = isAntiAddiction;
    }
    
    public void setRebateH5Url(String rebateH5Url) {
        this.rebateH5Url = rebateH5Url;
    }
    
    public void setSign(String sign) {
        this.sign = sign;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
}
