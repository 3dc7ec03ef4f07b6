/*
 * Asks the server to send an SMS verification code to a phone number, tagged with one of the TYPE_
 * constants for binding, unbinding, free use or finding. Unlike the rebate requests, it goes to
 * baseUrl() with the sms send action.
 */
package com.alrerix.clogic.in.task.verifycode;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class VerifyCodeRequest extends RequestData{

    public static final String TYPE_BIND = "bind";

    public static final String TYPE_UNBIND = "unbind";

    public static final String TYPE_FREE = "free";

    public static final String TYPE_FIND = "find";

    public final String phone;

    /**
     * Not checked against the TYPE_ constants; whatever string is passed is sent.
     */
    public final String type;

    public VerifyCodeRequest(Activity context, String phone, String type) {
        super(context);
        this.phone = phone;
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=sms&ac=send");
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        map.putParameter("phone", phone);
        map.putParameter("type", type);
        return map;
    }
}
