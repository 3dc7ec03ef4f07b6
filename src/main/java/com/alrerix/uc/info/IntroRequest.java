/*
 * Request for the info/intro endpoint that uses RequestBuilder's default parameters, with
 * ct=info&ac=intro appended to the common URL.
 */
package com.alrerix.uc.info;

import android.app.Activity;

import com.alrerix.uc.net.RequestBuilder;

/**
 * info/intro 接口请求
 */
public class IntroRequest extends RequestBuilder {

    public IntroRequest(Activity context) {
        super(context);
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=intro");
    }
}
