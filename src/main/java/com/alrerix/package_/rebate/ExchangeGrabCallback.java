/*
 * Parses the exchange grab reply into a RebateExchangeGrab and reports it, or an SWError, to the
 * caller. Both onPositive and onNegative clear sdk.exchangeGrabCall when they finish, so the flag
 * is reset whether the reply succeeds, fails to parse or is negative.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.sdk.callback.SWCallback;

public class ExchangeGrabCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public ExchangeGrabCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateExchangeGrab exchangeGrab = NetworkExecutor.gson.fromJson(result, RebateExchangeGrab.class);
            if (this.callback != null) {
                this.callback.onSuccess(exchangeGrab);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(this.sdk.getError(null));
            }
        }
        // This sits after the try/catch so a parse failure also resets the flag. Without it, a
        // malformed reply would leave the flag as it was.
        this.sdk.exchangeGrabCall = false;
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
        this.sdk.exchangeGrabCall = false;
    }

}
