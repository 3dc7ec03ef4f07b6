/*
 * Request to bind a phone number: it adds the user id, phone and verify code to the parent's base
 * parameters and targets ct=user&ac=bind.
 */
package com.alrerix.uc.bind;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 绑定手机号请求
 */
public class BindRequest extends RequestBuilder {
    private final String phone;
    private final String verifyCode;

    public BindRequest(Activity activity, String phone, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();

        // The session user's id overrides the id stored in preferences; with no session user, the
        // stored id is sent.
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.putParam("rid", rid);
        requestMap.putParam("phone", phone);
        // The code the caller passes in is sent under the key verify, next to the phone it belongs
        // to.
        requestMap.putParam("verify", verifyCode);

        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=bind");
    }
}
