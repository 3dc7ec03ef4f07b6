/*
 * Parses a rebate exchange response into RebateExchange and gives it to the caller, or gives an
 * SWError from RebateSdk.getError.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.sdk.callback.SWCallback;

public class RebateExchangeCallback implements ICallback<String> {

    public final RebateSdk sdk;
    public final SWCallback callback;

    public RebateExchangeCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String s) {
        // A parse exception is reported as a failure built with getError(null) instead of being
        // thrown on.
        try {
            RebateExchange rebateExchange = NetworkExecutor.gson.fromJson(s, RebateExchange.class);
            if (callback != null) {
                callback.onSuccess(rebateExchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(sdk.getError(null));
            }
        }
        // Both handlers clear sdk.exchangeCall after notifying the caller, so the flag is reset
        // whether the exchange succeeded, failed to parse or was rejected.
        sdk.exchangeCall = false;

    }
    @Override
    public void onNegative(Bundle descriptions) {
        if (callback != null) {
            callback.onFail(sdk.getError(descriptions));
        }
        sdk.exchangeCall = false;
    }
}
