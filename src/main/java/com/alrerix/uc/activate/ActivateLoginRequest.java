/*
 * Request for the activateLogin action: it sends the parent's base parameters unchanged and
 * targets the common URL with ct=system and ac=activateLogin appended.
 */
package com.alrerix.uc.activate;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * 激活登录请求
 */
public class ActivateLoginRequest extends RequestBuilder {

    public ActivateLoginRequest(Activity context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=system&ac=activateLogin");
    }
}
