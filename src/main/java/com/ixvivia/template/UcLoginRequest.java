/*
 * Builds the fusion-login request: RequestBuilder's base params plus uid and token, sent to the
 * common URL with the user controller's fusionLogin action.
 */
package com.ixvivia.template;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * Has the back end check the channel's login and answer with the SDK user, so the channel account
 * logs in as an SDK account.
 */
class UcLoginRequest extends RequestBuilder {
    private final String uid;
    private final String token;

    UcLoginRequest(Activity activity, String uid, String token) {
        super(activity);
        this.uid = uid;
        this.token = token;
    }

    @Override
    protected ParamMap buildBaseParams() {
        // Starting from super's map keeps the shared base fields; uid and token are added on top
        // of them.
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("uid", uid);
        requestMap.put("token", token);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        // The query is appended as it is, so getCommonUrl must already end where a parameter can
        // follow.
        return getCommonUrl().concat("ct=user&ac=fusionLogin");
    }
}
