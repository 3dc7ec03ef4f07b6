/*
 * Parses the dispatcher's JSON string reply into a RebateAuthStatus and passes it to the game's
 * callback. A parse exception calls RebateSdk.getError with null. A negative reply calls it with
 * the reply Bundle, and the result goes to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class RebateAuthStatusCallback implements ICallback<String> {
    final RebateSdk rebateSdk;
    final SWCallback callback;

    RebateAuthStatusCallback(RebateSdk rebateSdk, SWCallback swCallback) {
        this.rebateSdk = rebateSdk;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(String data) {
        try {
            // Gson returns null for null or empty input instead of throwing, so in that case the
            // game receives null through onSuccess.
            RebateAuthStatus payload = NetworkManager.gson.fromJson(data, RebateAuthStatus.class);
            if (this.callback != null) {
                this.callback.onSuccess(payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(this.rebateSdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.rebateSdk.getError(data));
        }
    }
}
