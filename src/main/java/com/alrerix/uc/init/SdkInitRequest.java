/*
 * Requests SDK initialization data, choosing the endpoint from the dispatcher's fusionMode flag.
 */
package com.alrerix.uc.init;

import android.app.Activity;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

/**
 * 初始化信息获取
 *
 */
public class SdkInitRequest extends RequestBuilder {

    public SdkInitRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected ParamMap buildBaseParams() {
        return super.buildBaseParams();
    }

    @Override
    public String getApiPath() {
        // fusionMode is read on every call, so true selects system/fusionInit and false selects
        // system/init.
        if(SWApplication.sdkDispatcher.fusionMode){
            return getCommonUrl().concat("ct=system&ac=fusionInit");
        }
        return getCommonUrl().concat("ct=system&ac=init");
    }
}
