/*
 * Builds the user detail query on the common URL and sends only rid. rid is the session user's id
 * when SessionManager holds a user, and otherwise the id SpUtils reads for this context.
 */
package com.alrerix.uc.userdetail;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

public class UserDetailRequest extends RequestBuilder {
    public UserDetailRequest(Activity ctx){
        super(ctx);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        // The SpUtils lookup runs on every call, even when the session user's id then replaces it.
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid", rid);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=detail");
    }
}
