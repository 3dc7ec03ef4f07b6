/*
 * Receives the online-verify response, stores its verify value in the session, then starts the
 * remaining-time check with the same activity.
 */
package com.alrerix.uc.polling;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.onlineverify.OnlineVerifyReturnData2;
import com.alrerix.uc.util2.SessionManager;

final class OnlineVerifyCallback implements ICallback<String> {
    final Activity activity;

    OnlineVerifyCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String jsonStr) {
        OnlineVerifyReturnData2 onlineVerifyReturnData = NetworkManager.gson.fromJson(jsonStr, OnlineVerifyReturnData2.class);
        // A null parse result stops here: no verify code is stored and no time check is made.
        // onNegative likewise ends the chain silently.
        if (onlineVerifyReturnData == null) {
            return;
        }
        String verify = onlineVerifyReturnData.getVerify();
        SessionManager.getInstance().setOnlineVerifyCode(verify);

        PollingManager.checkIndex(activity);
    }

    @Override
    public void onNegative(Bundle bundle) {}
}
