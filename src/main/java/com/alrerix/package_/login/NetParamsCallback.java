/*
 * Parses a JSON response into entry URLs, caches them and opens the network activity with those
 * URLs, or reports failure to the login context's callback.
 */
package com.alrerix.package_.login;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsReturnData;
import com.alrerix.clogic.out.ICallback;

public class NetParamsCallback implements ICallback<String> {
    /**
     * Supplies the login context whose activity hosts the launch and whose callback receives
     * failures.
     */
    public final NetParamsRequestTask requestTask;

    public NetParamsCallback(NetParamsRequestTask t) {
        requestTask = t;
    }

    @Override
    public void onPositive(String ret) {
        // A null parse result is treated as failure rather than dereferenced below.
        NetParamsReturnData netParamsReturnData = NetworkExecutor.gson.fromJson(ret, NetParamsReturnData.class);
        if (netParamsReturnData != null) {
            SWLogger.d("入口地址信息: " + netParamsReturnData.toString());
            // Stored in the shared runtime cache singleton before the activity is launched.
            RuntimeCacheHelper.getInstance().setNetParamsReturnData(netParamsReturnData);
            Bundle bundle = new Bundle();
            bundle.putString("LoginUrl", netParamsReturnData.getLoginUrl());
            bundle.putString("UserCenterUrl", netParamsReturnData.getCenterUrl());
            bundle.putString("PayCenterUrl", netParamsReturnData.getPayUrl());
            SdkNetActivity.launch(requestTask.loginContext.activity, 0, bundle);
        } else {
            // Failure is forwarded with a null bundle, so the caller's callback receives no
            // details.
            onNegative(null);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // With no caller callback registered, failure is dropped silently.
        if (requestTask.loginContext.callback != null) {
            requestTask.loginContext.callback.onNegative(bundle);
        }
    }

}
