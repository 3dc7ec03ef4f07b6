/*
 * Gson target for the online-verify response: each field is filled from the JSON key named in its
 * annotation, and keys missing from the JSON leave their fields null.
 */
package com.alrerix.uc.onlineverify;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class OnlineVerifyReturnData2 extends ApiBean {
    @SerializedName("verify")
    private String verify;
    @SerializedName("time")
    private String time;
    /**
     * The JSON key vsign is reached through getVerifySign and setVerifySign, so callers use those
     * names rather than the key.
     */
    @SerializedName("vsign")
    private String vsign;
    @SerializedName("sign")
    private String sign;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVerifySign() {
        return vsign;
    }

    public void setVerifySign(String vsign) {
        this.vsign = vsign;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
