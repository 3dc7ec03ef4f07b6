/*
 * Builds the password-change request: the base parameters plus user id, phone, the new password
 * entered twice and the verification code, sent to the editPassword action on the common URL.
 * Values go out as given; nothing here compares the two passwords or rejects null or empty input.
 */
package com.alrerix.uc.password;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class EditPasswordRequest extends RequestBuilder {

    private final String phone;
    private final String password;
    private final String passwordAgain;
    private final String verifyCode;

    public EditPasswordRequest(Activity activity, String phone, String password, String passwordAgain, String verifyCode) {
        super(activity);
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.verifyCode = verifyCode;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap params = super.buildBaseParams();
        // This uses the same id rule as the online-verify request: when a user is logged in, the
        // session user's id replaces the one stored in preferences.
        SWUser SWUser = SessionManager.getInstance().getUser();
        String uid = SpUtils.getUserId(context);
        if (SWUser != null) {
            uid = SWUser.getUserId();
        }
        params.put("rid", uid);
        params.put("phone", phone);
        params.put("password", password);
        params.put("repassword", passwordAgain);
        params.put("verify", verifyCode);
        return params;
    }

    @Override
    public String getApiPath() {
        String url = getCommonUrl().concat("ct=user&ac=editPassword");
        return url;
    }
}
