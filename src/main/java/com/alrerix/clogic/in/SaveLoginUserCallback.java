/*
 * On a successful login reply, parses the user and caches its name and token in shared
 * preferences. It then passes the user to the session-wide user callback that LoginRunnable set.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 内部类：登录成功的保存信息回调
 * 说明：登录成功后的保存token和用户名
 */
class SaveLoginUserCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    SaveLoginUserCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        SWUser user = NetworkManager.gson.fromJson(result, SWUser.class);
        if (user != null) {
            // 保存登录成功的用户信息
            SpUtils.putString(activity, "SwFlashLoginName", user.getUserName());
            SpUtils.putString(activity, "SwFlashLoginToken", user.getToken());
            // The callback must have been set in SessionManager before this reply arrives, as
            // LoginRunnable does.
            SessionManager.getInstance().getUserCallback().onPositive(user);
        }
    }

    /**
     * On failure nothing is cached and the user callback is not called.
     */
    @Override
    public void onNegative(Bundle error) {

    }
}
