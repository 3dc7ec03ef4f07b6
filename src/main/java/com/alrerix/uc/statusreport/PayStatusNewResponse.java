/*
 * Models the reply of the newer payment status query, which differs from the older reply in that
 * report is a JSON string. Gson fills the fields from their @SerializedName keys, and
 * parseReportDelays then turns that string into ReportDelay2 entries using the list type held by
 * ReportListTypeToken.
 */
package com.alrerix.uc.statusreport;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;
import com.alrerix.uc.net.NetworkManager;

import java.util.List;

/**
 * 新接口支付状态返回
 */
public class PayStatusNewResponse extends ApiBean {

    /**
     * 充值状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 充值价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 充值方式
     */
    @SerializedName("paytype")
    private String payType;

    /**
     * 充值时间
     */
    @SerializedName("paytime")
    private String payTime;

    @SerializedName("time")
    private String time;

    @SerializedName("sign")
    private String sign;

    /**
     * 上报延迟列表（JSON）
     */
    @SerializedName("report")
    private String report;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    /**
     * Returns null, not an empty list, when report is null or empty. Otherwise Gson parses it as a
     * JSON array of objects, so [{"money":"6","delay":3}] yields one entry with money 6 and delay
     * 3. Text that is not valid JSON makes Gson throw JsonSyntaxException.
     */
    public List<ReportDelay2> parseReportDelays() {
        if (TextUtils.isEmpty(report)) {
            return null;
        }
        // A plain List class would lose the element type to erasure, hence the token's captured
        // type.
        List<ReportDelay2> list =  NetworkManager.gson.fromJson(report,
                new ReportListTypeToken(this).getType());
        return list;
    }
}
