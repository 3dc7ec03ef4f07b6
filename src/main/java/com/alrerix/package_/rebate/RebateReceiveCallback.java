/*
 * Parses a rebate receive response into RebateReceive and passes it to the caller; parse errors
 * and negative responses go through RebateSdk.getError.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.sdk.callback.SWCallback;

public class RebateReceiveCallback implements ICallback<String> {
    public final RebateSdk sdk;
    public final SWCallback callback;

    public RebateReceiveCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String s) {
        try
        {
            // Any exception thrown by Gson here is caught below and reported with getError(null),
            // since there is no response Bundle to describe it.
            RebateReceive rebateReceive = NetworkExecutor.gson.fromJson(s, RebateReceive.class);
            if (callback != null) {
                callback.onSuccess(rebateReceive);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            callback.onFail(sdk.getError(null));
        }

    }

    @Override
    public void onNegative(Bundle descriptions) {
        if (callback != null) {
            // The response Bundle is handed to getError, which builds the SWError.
            callback.onFail(sdk.getError(descriptions));
        }
    }
}
