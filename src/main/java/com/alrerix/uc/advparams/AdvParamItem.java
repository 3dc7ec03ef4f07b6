/*
 * Holds one placement config entry that Gson fills from the JSON keys code, config and part.
 * playAd matches code against the caller's placement id, then uses config as the SDK placement id
 * and part as the ad kind.
 */
package com.alrerix.uc.advparams;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class AdvParamItem extends ApiBean {

    @SerializedName("code")
    private String code;

    @SerializedName("config")
    private String config;

    @SerializedName("part")
    private String part;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }
}
