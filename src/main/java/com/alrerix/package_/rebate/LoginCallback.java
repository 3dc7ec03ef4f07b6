/*
 * Handles a login result: on success it caches the SWUser, stores its user id in RebateSdk, gives
 * the caller a ResponseLoginData built from the user's id, sign, time and client status, then runs
 * the CPS plugin login, turns on QiYu notifications and puts the user's age into the SDK's
 * realNameInfo Bundle. On failure it turns the descriptions Bundle into an SWError for the caller.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;

/**
 * 用户登录，回调
 */
public class LoginCallback implements ICallback<SWUser> {
    public final SWOutSdk sdk;
    public final SWCallback callback;
    public final Activity activity;

    public LoginCallback(SWOutSdk sdk, SWCallback callback,Activity activity) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPositive(SWUser swUser) {
        // Without a caller callback nothing happens at all, so the caching, the plugin login and
        // the age storage below are skipped too.
        if (null == callback) {
            return;
        }
        // A null user leads to no callback call of either kind.
        if (swUser != null) {
            RuntimeCacheHelper.getInstance().setSwUser(swUser);
            String uid = swUser.getUserId();
            String vsign = swUser.getSign();
            RebateSdk.getInstance().setUserId(uid);
            ResponseLoginData userData = new ResponseLoginData();
                userData.setmUid(uid);
                userData.setmVsign(vsign);
                userData.setTime(swUser.getTime());
            userData.setClientstatus(swUser.getClientstatus());
                Log.i("xqx-test","22login callback.onSuccess , "+userData.toString());
                callback.onSuccess(userData);
            SWCpsImpLoader.getTargetSdk().login(activity);
            SWQiYuImpLoader.getTargetSdk().toggleNotification(true);
            sdk.realNameInfo.putInt("age", swUser.getAge());
        }
    }

    @Override
    public void onNegative(Bundle descriptions) {
        if (null == callback) {
            return;
        }
        if (callback != null) {
            if (null != descriptions) {
                // The failure code is read from the "code" key here, while the other callbacks
                // read "state"; a null Bundle gives code 0 and a fixed fallback message.
                callback.onFail(new SWError(descriptions.getInt("code"), descriptions.getString("errorMessage")));
            } else {
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
