/*
 * Starts the login flow. It activates the device, stores a session-wide user callback, and then
 * runs the entry-address request behind a permission check. Later steps reach the activity, SDK
 * and caller's callback through this object's fields.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SessionManager;

/**
 * 内部类：登录任务
 * 说明：激活、保存登录回调并请求SDK入口地址
 */
class LoginRunnable implements Runnable {
    final AlreRix sdk;
    final Activity activity;
    /**
     * This is the caller's callback. NetParamsCallback.onNegative reports entry-address failures
     * to it.
     */
    final ICallback callback;

    LoginRunnable(AlreRix alreRix, Activity activity, ICallback callback) {
        this.sdk = alreRix;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The global user callback is set before the entry-address request runs.
        // SaveLoginUserCallback later reads it from SessionManager.
        Log.i("xqx-test", "login: " + Thread.currentThread().getName());
        // 激活
        sdk.activateDevice(activity);
        // 保存全局callback接口
        SessionManager.getInstance().setUserCallback(new LoginCallback(this));
        // 请求网络入口地址
        sdk.runWithPermissionCheck(activity, new NetParamsRequest2(this));
    }
}
