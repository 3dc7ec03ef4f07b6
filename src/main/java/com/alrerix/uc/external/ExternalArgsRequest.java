/*
 * Requests the channel's custom settings from the info/externalArgs action, sending only the
 * parameters RequestBuilder produces.
 */
package com.alrerix.uc.external;

import android.app.Activity;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

/**
 * 获取渠道自定义配置
 *
 */
public class ExternalArgsRequest extends RequestBuilder {
    public ExternalArgsRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected ParamMap buildBaseParams() {
        // This override adds nothing and returns the superclass map unchanged.
        return super.buildBaseParams();
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=externalArgs");
    }
}
