/*
 * Builds the info rebateParams request on the common URL; buildBaseParams is not overridden, so
 * the base parameters go out unchanged.
 */
package com.alrerix.uc.rebateparams;

import android.app.Activity;

import com.alrerix.uc.net.RequestBuilder;

public class RebateParamsRequest extends RequestBuilder {
    public RebateParamsRequest(Activity ctx) {
        super(ctx);
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=rebateParams");
    }
}
