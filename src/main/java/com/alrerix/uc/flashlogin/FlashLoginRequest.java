/*
 * Builds the user/flashLogin request, sending the token given at construction as a "token"
 * parameter alongside the base parameters.
 */
package com.alrerix.uc.flashlogin;

import android.app.Activity;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class FlashLoginRequest extends RequestBuilder {

    private final String token;

    public FlashLoginRequest(Activity activity, String token) {
        super(activity);
        this.token = token;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap rm = super.buildBaseParams();
        // The token field is final, so every build of one instance sends the same token.
        rm.addParam("token", token);
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=flashLogin");
    }

}
