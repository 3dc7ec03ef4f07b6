/*
 * Maps the data object of the rebate settings response onto four string fields through Gson
 * SerializedName keys, each with a plain getter and setter.
 */
package com.alrerix.clogic.in.task.rebateparams;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

/**
 * 调用获取返利的相关开关配置信息接口请求时，服务器返回的data字段的实体映射类。
 *
 */

public class RebateParamsReturnData extends SWProtectFiled {

    @SerializedName("hid")
    public String hid;

    @SerializedName("time")
    public String time;

    /**
     * The status arrives as a string and is kept unparsed, so any comparison against it has to be
     * made as a string.
     */
    @SerializedName("rebatestatus")
    public String rebateStatus;

    @SerializedName("sign")
    public String sign;

    public String getHid() {
        return hid;
    }

    public String getRebateStatus() {
        return rebateStatus;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setRebateStatus(String rebateStatus) {
        this.rebateStatus = rebateStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
