/*
 * Handles the JSON reply of an online verification request: it parses the reply with the shared
 * Gson instance, stores the returned verify code in the runtime cache, then asks the polling
 * utility to check the held activity's remaining playable time. Failures are ignored.
 */
package com.alrerix.package_.antiaddiction;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.onlineverify.OnlineVerifyReturnData;
import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.out.ICallback;

public final class OnlineVerifyCallback implements ICallback<String> {

    public final Activity activity;

    public OnlineVerifyCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String s) {
        OnlineVerifyReturnData data = NetworkExecutor.gson.fromJson(s, OnlineVerifyReturnData.class);
        // Gson yields null for an empty reply string, so such replies stop here before the cache
        // or polling is touched.
        if (data == null) {
            return;
        }
        String verify = data.getVerify();
        RuntimeCacheHelper.getInstance().setOnlineVerifyCode(verify);
        RealNamePollingUtil.checkGameLeftTimePlayable(activity);
    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
