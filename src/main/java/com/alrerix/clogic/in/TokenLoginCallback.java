/*
 * Chooses the next login step after a token check. Success posts TokenLoginRunnable; failure posts
 * OpenLoginRunnable with the failure Bundle. Both are delayed 50 ms on a new main-thread Handler.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SdkLog;

class TokenLoginCallback implements ICallback<Void> {

    final NetParamsCallback outer;

    final String loginName;
    final String loginToken;

    TokenLoginCallback(NetParamsCallback outer, String loginName, String loginToken) {
        this.outer = outer;
        this.loginName = loginName;
        this.loginToken = loginToken;
    }

    @Override
    public void onPositive(Void aVoid) {
        // 用登录名和令牌直接登录
        SdkLog.logDebug("tokenLogin(activity,swFlashLoginName, SwFlashLoginToken);");
        // Posting lets this callback return first, and the login then runs on the main thread
        // whatever thread delivered the result.
        new Handler(Looper.getMainLooper()).postDelayed(new TokenLoginRunnable(this), 50l);
    }

    @Override
    public void onNegative(Bundle data) {
        // 拉起SDK登录
        SdkLog.logDebug("openLogin(bundle, activity);");
        new Handler(Looper.getMainLooper()).postDelayed(new OpenLoginRunnable(this, data), 50l);
    }
}
