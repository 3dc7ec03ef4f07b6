/*
 * Parses the intro reply into UrlConfig and stores it in the SessionManager singleton. It then
 * launches SdkNetActivity with the value 1 and a bundle of login, user-center and pay URLs. A null
 * parse result stops before anything is stored or launched. A failed request is ignored.
 */
package com.alrerix.uc.floatview;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;

final class NetParamsCallback implements ICallback<String> {

    final Activity activity;

    NetParamsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String response) {
        UrlConfig netParamsReturnData = NetworkManager.gson.fromJson(response, UrlConfig.class);

        if (netParamsReturnData == null) {
            return;
        }
        // Stored before the launch, so the session holds the same URLs passed in the bundle.
        SessionManager.getInstance().setNetParamsReturnData(netParamsReturnData);
        Bundle bundle = new Bundle();
        bundle.putString("LoginUrl", netParamsReturnData.getLoginUrl());
        bundle.putString("UserCenterUrl", netParamsReturnData.getCenterUrl());
        bundle.putString("PayCenterUrl", netParamsReturnData.getPayUrl());
        SdkNetActivity.launch(activity, 1, bundle);
    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
