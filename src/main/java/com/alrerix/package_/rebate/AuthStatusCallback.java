/*
 * Parses the JSON reply of an auth status request into a RebateAuthStatus with NetworkExecutor's
 * shared Gson, then passes it to the stored SWCallback.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.sdk.callback.SWCallback;

public class AuthStatusCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public AuthStatusCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateAuthStatus status = NetworkExecutor.gson.fromJson(result, RebateAuthStatus.class);
            if (this.callback != null) {
                this.callback.onSuccess(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFail(this.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        // The error Bundle from the network layer goes to sdk.getError, which builds the SWError
        // given to the caller. A parse failure in onPositive calls getError with null instead.
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
