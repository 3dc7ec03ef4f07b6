/*
 * Turns the network-parameters JSON into UrlConfig and picks the screen to launch. SWPxxActivity
 * is launched when nativePay is "1". Otherwise SdkNetActivity is launched with mode 2 and a bundle
 * holding the login, user-center and pay URLs. Failure responses are ignored.
 */
package com.ixvivia.template;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.net.NetworkManager;

class NetParamsCallback implements ICallback<String> {
    private final SWUCSdk sdk;
    private final Activity activity;

    NetParamsCallback(SWUCSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        UrlConfig netParamsReturnData = NetworkManager.gson.fromJson(data, UrlConfig.class);
        // If Gson yields null, neither activity is launched.
        if (netParamsReturnData != null) {
            String nativePay = netParamsReturnData.getNativePay();

            // Because the constant is on the left, a null nativePay takes the else branch, and so
            // does any value other than "1", such as "0".
            if ("1".equals(nativePay)) {
                SWPxxActivity.launch(activity);
            } else {
                Bundle bundle = new Bundle();

                bundle.putString("LoginUrl", netParamsReturnData.getLoginUrl());
                bundle.putString("UserCenterUrl", netParamsReturnData.getCenterUrl());
                bundle.putString("PayCenterUrl", netParamsReturnData.getPayUrl());

                SdkNetActivity.launch(activity, 2, bundle);
            }
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
    }
}
