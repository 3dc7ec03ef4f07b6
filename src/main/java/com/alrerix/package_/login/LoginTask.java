package com.alrerix.package_.login;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.out.ICallback;

public class LoginTask implements Runnable {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;

    public LoginTask(AlreRix sdk, Activity activity, ICallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Logs which thread login runs on.
        Log.i("xqx-test", "login: " + Thread.currentThread().getName());
        this.sdk.activateLogin(this.activity);
        // The login callback is registered before the checkPermission request starts, so it is in
        // place when a response arrives.
        RuntimeCacheHelper.getInstance().setLoginCallBack(new UserLoginCallback(this));
        this.sdk.checkPermission(this.activity, new NetParamsRequestTask(this));
    }
}
