/*
 * Carries the initialization response that Gson fills from JSON: an anti-addiction flag, the init
 * status and its message, time and sign values, an H5 login link, a rebate H5 URL, a floating-view
 * flag and a time point. Every field is a String, flag-like ones included, so callers compare text
 * rather than numbers or booleans. Most field names differ in case from their JSON keys, and the
 * SerializedName annotations carry the mapping.
 */
package com.alrerix.uc.init;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class InitConfig extends ApiBean {
    @SerializedName("isantiaddiction")
    private String isAntiAddiction;
    @SerializedName("initstatus")
    private String initStatus;
    @SerializedName("initstatusmsg")
    private String initStatusMsg;
    @SerializedName("time")
    private String time;
    @SerializedName("sign")
    private String sign;
    /**
     * Unlike the other keys, h5LoginLink is camel-cased in the JSON as well, so changing the
     * annotation to lowercase would leave this field unset.
     */
    @SerializedName("h5LoginLink")
    private String h5LoginLink;
    @SerializedName("rebateh5url")
    private String rebateH5Url;
    @SerializedName("floatshow")
    private String floatShow;
    @SerializedName("timepoint")
    private String timePoint;

    public String getIsAntiAddiction() {
        return isAntiAddiction;
    }

    public void setIsAntiAddiction(String isAntiAddiction) {
        this.isAntiAddiction = isAntiAddiction;
    }

    public String getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(String initStatus) {
        this.initStatus = initStatus;
    }

    public String getInitStatusMsg() {
        return initStatusMsg;
    }

    public void setInitStatusMsg(String initStatusMsg) {
        this.initStatusMsg = initStatusMsg;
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

    public String getH5LoginLink() {
        return h5LoginLink;
    }

    public void setH5LoginLink(String h5LoginLink) {
        this.h5LoginLink = h5LoginLink;
    }

    public String getRebateH5Url() {
        return rebateH5Url;
    }

    public void setRebateH5Url(String rebateH5Url) {
        this.rebateH5Url = rebateH5Url;
    }

    public String getFloatShow() {
        return floatShow;
    }

    public void setFloatShow(String floatShow) {
        this.floatShow = floatShow;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }
}
