/*
 * Describes the system activateLogin call. It sends the base parameters unchanged and differs from
 * ActivateRequest only in taking an Activity and in its ac value.
 */
package com.alrerix.clogic.in.task.activte;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class ActivateLoginRequest extends RequestData {
    public ActivateLoginRequest(Activity activity) {
        super(activity);
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        return map;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=system&ac=activateLogin");
    }
}
