/*
 * Parses the dispatcher's JSON reply into a RebateExchangeGrab for the game's callback, or reports
 * an error from RebateSdk.getError. Every exit, whether parse success, parse failure or negative
 * reply, then sets rebateSdk.exchangeGrabCall back to false, after the game has been told.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class RebateExchangeGrabCallback implements ICallback<String> {
    final RebateSdk rebateSdk;
    final SWCallback callback;

    RebateExchangeGrabCallback(RebateSdk rebateSdk, SWCallback swCallback) {
        this.rebateSdk = rebateSdk;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(String data) {
        try {
            RebateExchangeGrab payload = NetworkManager.gson.fromJson(data, RebateExchangeGrab.class);
            if (this.callback != null) {
                this.callback.onSuccess(payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(this.rebateSdk.getError(null));
            }
        }
        // Placed after the try/catch so the flag is reset on both the success and the exception
        // path. onNegative resets it as well, so each reply leaves the flag false.
        this.rebateSdk.exchangeGrabCall = false;
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.rebateSdk.getError(data));
        }
        this.rebateSdk.exchangeGrabCall = false;
    }
}
