/*
 * Builds the user tokenLogin request on the common URL, sending the username and token given to
 * the constructor alongside the base parameters.
 */
package com.alrerix.uc.tokenlogin;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class TokenLoginRequest extends RequestBuilder {
    private final String username;
    private final String token;

    public TokenLoginRequest(Activity ctx, String username, String token){
        super(ctx);
        this.username = username;
        this.token = token;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // No rid is sent; the server receives username and token instead of the session or stored
        // user id.
        requestMap.put("username", username);
        requestMap.put("token", token);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=tokenLogin");
    }
}
