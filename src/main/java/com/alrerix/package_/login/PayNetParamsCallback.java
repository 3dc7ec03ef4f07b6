/*
 * Handles the entry-address reply for payment. It parses the reply, caches it in
 * RuntimeCacheHelper, and opens SdkNetActivity in mode 2 for the stored activity, passing the
 * login, user-center and pay URLs.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsReturnData;
import com.alrerix.clogic.out.ICallback;

public class PayNetParamsCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;

    public PayNetParamsCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String ret) {
        NetParamsReturnData netParamsReturnData = NetworkExecutor.gson.fromJson(ret, NetParamsReturnData.class);
        if (netParamsReturnData != null) {
            SWLogger.d("入口地址信息: " + netParamsReturnData.toString());
            netParamsReturnData.getNativePay();
            Bundle bundle = new Bundle();
            // The Bundle keys match NetParamsCallback's; only the mode passed to SdkNetActivity
            // differs, 2 here against 0 there.
            RuntimeCacheHelper.getInstance().setNetParamsReturnData(netParamsReturnData);
            bundle.putString("LoginUrl",netParamsReturnData.getLoginUrl());
            bundle.putString("UserCenterUrl",netParamsReturnData.getCenterUrl());
            bundle.putString("PayCenterUrl",netParamsReturnData.getPayUrl());
            SdkNetActivity.launch(activity, 2, bundle);

        }
    }
    /**
     * Failures and a null parse result leave the cache untouched and open nothing.
     */
    @Override
    public void onNegative(Bundle bundle) {
    }
}
