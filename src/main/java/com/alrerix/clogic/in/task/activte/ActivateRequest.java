/*
 * Describes the system activate call and sends only the base parameters from RequestData. Unlike
 * ActivateLoginRequest, it accepts any Context rather than an Activity.
 */
package com.alrerix.clogic.in.task.activte;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class ActivateRequest extends RequestData {
    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        return map;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=system&ac=activate");
    }

}
