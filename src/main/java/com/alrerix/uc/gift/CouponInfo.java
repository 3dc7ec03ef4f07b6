/*
 * Gson-mapped coupon record, with each field bound to the JSON key in its SerializedName
 * annotation. All values, including quota and concession, are kept as strings, so a caller doing
 * arithmetic on them must parse them first.
 */
package com.alrerix.uc.gift;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class CouponInfo extends ApiBean {
    /**
     * Gson fills this field from the JSON key couponuserid, even though the accessors are spelled
     * CouponUserId.
     */
    @SerializedName("couponuserid")
    private String couponuserid;
    @SerializedName("name")
    private String name;
    @SerializedName("quota")
    private String quota;
    @SerializedName("concession")
    private String concession;
    @SerializedName("status")
    private String status;

    public String getCouponUserId() {
        return couponuserid;
    }

    public void setCouponUserId(String couponuserid) {
        this.couponuserid = couponuserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getConcession() {
        return concession;
    }

    public void setConcession(String concession) {
        this.concession = concession;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
