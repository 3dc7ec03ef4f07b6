/*
 * Token-lookup callback. A token found leads to a token login on the SDK; both failure and
 * unavailability open SdkNetActivity with the stored extras.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.uc.callback.LoginCallback;

/**
 * 内部类：TokenCallback回调接口
 * 说明：成功则token直接登录，失败则跳转登录
 */
class TokenCallback implements LoginCallback {
    final AlreRix sdk;
    final Activity activity;
    final Bundle extras;

    TokenCallback(AlreRix sdk, Activity activity, Bundle extras) {
        this.sdk = sdk;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onSuccess(String token) {
        // The received token goes straight to the SDK's token login with the same activity.
        sdk.loginWithToken(activity, token);
    }

    @Override
    public void onFailure(String errorMsg) {
        // errorMsg is not used; failure opens the same page as onUnavailable, with 0 and the
        // stored extras.
        SdkNetActivity.launch(activity, 0, extras);
    }

    @Override
    public void onUnavailable() {
        SdkNetActivity.launch(activity, 0, extras);
    }
}
