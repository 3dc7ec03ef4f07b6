/*
 * Builds the info sdkContent request on the common URL; buildBaseParams is overridden but returns
 * the base map with nothing added.
 */
package com.alrerix.uc.sdkcontent;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class SdkContentRequest extends RequestBuilder {


    public SdkContentRequest(Activity ctx) {
        super(ctx);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=sdkContent");
    }
}
