/*
 * Requests the ad params endpoint: base parameters pass through unchanged, and the path appends a
 * fixed query to the common URL.
 */
package com.alrerix.uc.advparams;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class AdvParamsRequest extends RequestBuilder {

    public AdvParamsRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap params = super.buildBaseParams();
        return params;
    }

    @Override
    public String getApiPath() {
        // The query text is joined directly to the common URL, and no separator is added here.
        return getCommonUrl().concat("ct=info&ac=advParams");
    }
}
