/*
 * Parses the dispatcher's JSON string reply into a RebateAliAuth with the shared Gson instance and
 * hands it to the game's callback. A parse exception and a negative reply both end in onFail, with
 * an error from RebateSdk.getError. That method gets null after a parse exception and the reply
 * Bundle after a negative reply.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class RebateAliAuthCallback implements ICallback<String> {
    final RebateSdk rebateSdk;
    final SWCallback callback;

    RebateAliAuthCallback(RebateSdk rebateSdk, SWCallback swCallback) {
        this.rebateSdk = rebateSdk;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(String data) {
        try {
            RebateAliAuth payload = NetworkManager.gson.fromJson(data, RebateAliAuth.class);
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
