/*
 * Completes a login started by LoginTask. On success, in this order, it stores the user id and
 * name in preferences, hands the user to the caller, runs postLogin, caches the adult flag and
 * sends the login report. Failures are forwarded unchanged.
 */
package com.alrerix.package_.login;

import android.os.Bundle;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

public class UserLoginCallback implements ICallback<SWUser> {
    public final LoginTask loginContext;

    public UserLoginCallback(LoginTask c) {
        loginContext = c;
    }

    @Override
    public void onPositive(SWUser user) {
        // With no caller callback, both paths return early, so nothing is stored or reported.
        if (loginContext.callback == null) return;
        SharedPreferenceHelper.putUserId(loginContext.activity, user.getUserId());
        SharedPreferenceHelper.putUsername(loginContext.activity, user.getUserName());
        loginContext.callback.onPositive(user);

        loginContext.sdk.postLogin(loginContext.activity);
        RuntimeCacheHelper.getInstance().setLoginUserIsAdult(user.getAdult() == 1);
        loginContext.sdk.beforeInternalLoginReport(loginContext.activity);
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (loginContext.callback == null) return;
        loginContext.callback.onNegative(bundle);
    }

}
