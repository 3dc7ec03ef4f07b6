/*
 * Handles a JSON reply of network URL parameters. It decodes the reply with NetworkExecutor's
 * shared Gson and caches the result in RuntimeCacheHelper. It then launches SdkNetActivity with
 * the login, user-center and pay URLs packed into a Bundle.
 */
package com.alrerix.package_.floatwindowactions;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsReturnData;
import com.alrerix.clogic.out.ICallback;

public final class LoginUrlCallback implements ICallback<String> {

    public final Activity activity;

    public LoginUrlCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        NetParamsReturnData data = NetworkExecutor.gson.fromJson(result, NetParamsReturnData.class);
        // Gson returns null for a null or empty reply, and in that case both the caching and the
        // launch are skipped. Failures passed to onNegative are ignored.
        if (data != null) {
            RuntimeCacheHelper.getInstance().setNetParamsReturnData(data);
            Bundle bundle = new Bundle();
            bundle.putString("LoginUrl", data.getLoginUrl());
            bundle.putString("UserCenterUrl", data.getCenterUrl());
            bundle.putString("PayCenterUrl", data.getPayUrl());
            SdkNetActivity.launch(activity, 1, bundle);
        }
    }

    @Override
    public void onNegative(Bundle error) {

    }
}
