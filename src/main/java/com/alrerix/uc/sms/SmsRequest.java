/*
 * Request for sending an SMS code: adds the phone number and an SMS purpose to the base parameters
 * and targets the send action of the common URL.
 */
package com.alrerix.uc.sms;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class SmsRequest extends RequestBuilder {

    /**
     * Values meant for smsType; the constructor does not check that the passed type is one of
     * them.
     */
    public static final String TYPE_FREE = "free";
    public static final String TYPE_BIND = "bind";
    public static final String TYPE_UNBIND = "unbind";
    public static final String TYPE_FIND = "find";

    private final String phone;
    private final String smsType;

    public SmsRequest(Activity activity, String phone, String smsType) {
        super(activity);
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("phone", phone);
        requestMap.put("type", smsType);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=sms&ac=send");
    }
}
