/*
 * Builds the info/forceUpdate request from the base parameters and the common URL.
 */
package com.alrerix.uc.update;

import android.content.Context;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class ForceUpdateRequest extends RequestBuilder {

    public ForceUpdateRequest(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        // Returns the superclass map with no additions.
        return super.buildBaseParams();
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=forceUpdate");
    }
}
