/*
 * Gson-mapped response bean carrying the login, center, pay, normal-center, normal-float and
 * rebate-float URLs plus the nativepay flag. Each field is bound to a lowercase JSON key by
 * @SerializedName, and plain getters and setters expose the fields.
 */
package com.alrerix.uc.info;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class UrlConfig extends ApiBean {

    @SerializedName("loginurl")
    private String loginUrl;

    @SerializedName("centerurl")
    private String centerUrl;

    @SerializedName("payurl")
    private String payUrl;

    /**
     * Defaults to "0" when the reply omits nativepay, since Gson builds the object through its
     * no-argument constructor, which runs this initializer; every other field stays null in that
     * case.
     */
    @SerializedName("nativepay")
    private String nativePay = "0";

    @SerializedName("normalcenterurl")
    private String normalCenterUrl;

    @SerializedName("normalfloaturl")
    private String normalFloatUrl;

    @SerializedName("rebatefloaturl")
    private String rebateFloatUrl;

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getNativePay() {
        return nativePay;
    }

    public void setNativePay(String nativePay) {
        this.nativePay = nativePay;
    }

    public String getNormalCenterUrl() {
        return normalCenterUrl;
    }

    public void setNormalCenterUrl(String normalCenterUrl) {
        this.normalCenterUrl = normalCenterUrl;
    }

    public String getNormalFloatUrl() {
        return normalFloatUrl;
    }

    public void setNormalFloatUrl(String normalFloatUrl) {
        this.normalFloatUrl = normalFloatUrl;
    }

    public String getRebateFloatUrl() {
        return rebateFloatUrl;
    }

    public void setRebateFloatUrl(String rebateFloatUrl) {
        this.rebateFloatUrl = rebateFloatUrl;
    }

    @Override
    public String toString() {
        // Prints all seven fields under the label NetParamsReturnData, so log searches must use
        // that label rather than the class name.
        return "NetParamsReturnData{" +
                "loginUrl='" + loginUrl + '\'' +
                ", centerUrl='" + centerUrl + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", nativePay='" + nativePay + '\'' +
                ", normalCenterUrl='" + normalCenterUrl + '\'' +
                ", normalFloatUrl='" + normalFloatUrl + '\'' +
                ", rebateFloatUrl='" + rebateFloatUrl + '\'' +
                '}';
    }
}
