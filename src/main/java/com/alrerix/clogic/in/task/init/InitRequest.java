/*
 * Init request that sends only the parameters RequestData builds, adding none of its own, to the
 * system/init action, appended straight after baseUrl() with no separator inserted.
 */
package com.alrerix.clogic.in.task.init;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 初始化接口
 */
public class InitRequest extends RequestData {
    
    public InitRequest(Activity activity) {
        super(activity);
    }
    
    @Override
    public RequestMap buildRequestParams() {
        return super.buildRequestParams();
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=system&ac=init");
    }
}
