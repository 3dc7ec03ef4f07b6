/*
 * Request for the activate action; unlike the login variant it accepts any Context, adds nothing
 * to the parent's base parameters and appends ct=system&ac=activate to the common URL.
 */
package com.alrerix.uc.activate;

import android.content.Context;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * 激活请求
 */
public class ActivateRequest2 extends RequestBuilder {

    public ActivateRequest2(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=system&ac=activate");
    }
}
