/*
 * Builds the query for the current user's real-name state, adding only rid to the base parameters
 * and targeting the realNameState action on the common URL.
 */
package com.alrerix.uc.realname;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

public class RealNameStateRequest extends RequestBuilder {
    public RealNameStateRequest(Activity ctx) {
        super(ctx);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        // rid starts as the id SpUtils returns for this context and is replaced by the session
        // user's id whenever SessionManager holds a user.
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid", rid);

        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=realNameState");
    }
}
