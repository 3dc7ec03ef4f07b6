/*
 * Adapts a login result from the inner SDK to the outer SWCallback contract. On success it records
 * the user in SessionManager and RebateSdk and copies the user fields into a ResponseLoginData for
 * the caller. It then notifies the CPS plugin and the shared ad SDK, sending a register event for
 * new users and a login event otherwise. On failure it turns the error Bundle into an SWError.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.marketad.ActionSDK;
import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.uc.util2.SessionManager;

class LoginCallback implements ICallback<SWUser> {

    final SWOutSdk sdk;

    final SWCallback callback;
    final Activity activity;

    LoginCallback(SWOutSdk sdk, SWCallback callback, Activity activity) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPositive(SWUser CPlanUser1) {
        Log.i("sdk-test", "login onPositive");
        // Without a caller callback nothing is recorded, not even the session user, and no plugin
        // or ad SDK is notified.
        if (callback == null) {
            return;
        }
        // A null user produces no callback at all, so the caller hears neither success nor
        // failure.
        if (CPlanUser1 != null) {
            SessionManager.getInstance().setUser(CPlanUser1);
            String userId = CPlanUser1.getUserId();
            String vSign = CPlanUser1.getSign();
            String nickname = CPlanUser1.getUserName();
            // Stores the user id on the RebateSdk singleton before the caller is notified.
            RebateSdk.getInstance().setUserId(userId);

            ResponseLoginData userInfo = new ResponseLoginData();
            userInfo.setmUid(userId);
            userInfo.setmUsername(nickname);
            userInfo.setmIsNew(CPlanUser1.getIsNew());
            userInfo.setmAge(CPlanUser1.getAge());
            userInfo.setmVsign(vSign);
            userInfo.setTime(CPlanUser1.getTime());
            userInfo.setClientstatus(CPlanUser1.getClientstatus());
            Log.i("sdk-test", "login callback.onSuccess , " + userInfo.toString());
            // The caller is notified first; the CPS login, the age storage and the ad events run
            // only after the caller's onSuccess returns.
            callback.onSuccess(userInfo);
            CpsSdkLoader.getTargetSdk().login(activity);
            // Keeps the age in the sdk's realNameInfo bundle under the key "age".
            sdk.realNameInfo.putInt("age", CPlanUser1.getAge());
            ActionSDK commonAdApi = SWApplication.commonAdApi;
            if (commonAdApi != null) {
                commonAdApi.setUserId(userId);
            }
            // Only "1", in any letter case, counts as a new user and triggers registerEvent; any
            // other value, such as "0", takes the onLogin branch.
            if (CPlanUser1.getIsNew().equalsIgnoreCase("1")) {
                ActionSDK registerAdApi = SWApplication.commonAdApi;
                if (registerAdApi != null) {
                    registerAdApi.registerEvent(activity);
                }
            } else {
                ActionSDK loginAdApi = SWApplication.commonAdApi;
                if (loginAdApi != null) {
                    loginAdApi.onLogin(activity);
                }
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback == null) {
            return;
        }
        if (callback != null) {
            if (data != null) {
                String errorMessage = data.getString("errorMessage");
                // Bundle.getInt returns 0 when "code" is absent, and getString returns null for a
                // missing message.
                int errorCode = data.getInt("code");
                callback.onFail(new SWError(errorCode, errorMessage));
            } else {
                // A null Bundle still produces a failure, with code 0 and a fixed placeholder
                // message.
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
