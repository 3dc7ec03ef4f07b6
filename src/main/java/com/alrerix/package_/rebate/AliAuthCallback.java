/*
 * Turns the JSON reply of the Ali auth request into a RebateAliAuth and hands it to the caller's
 * SWCallback. The reply string is parsed with the shared Gson held by NetworkExecutor.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.sdk.callback.SWCallback;

public class AliAuthCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public AliAuthCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateAliAuth aliAuth = NetworkExecutor.gson.fromJson(result, RebateAliAuth.class);
            if (this.callback != null) {
                this.callback.onSuccess(aliAuth);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFail(this.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
