/*
 * Builds the online-verify request that starts the check chain in PollingManager.verifyOnline; it
 * adds only the user id to the base parameters.
 */
package com.alrerix.uc.onlineverify;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class OnlineVerifyRequest2 extends RequestBuilder {

    public OnlineVerifyRequest2(Context context) {
        super(context);
    }

    @Override
    public String buildRequestBody() {
        return super.buildRequestBody();
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap params = super.buildBaseParams();
        // A logged-in session user's id wins; the id saved in preferences is the fallback when the
        // session holds no user.
        SWUser SWUser = SessionManager.getInstance().getUser();
        String uid = SpUtils.getUserId(context);
        if (SWUser != null) {
            uid = SWUser.getUserId();
        }
        params.put("rid", uid);
        return params;
    }

    @Override
    public String getApiPath() {
        // The action is selected by query parameters appended to the common URL, not by a separate
        // path.
        String url = getCommonUrl().concat("ct=user&ac=onlineVerify");
        return url;
    }
}
