/*
 * Passes the dispatcher's H5 initialization result to the game's SWCallback. On success the Bundle
 * goes through unchanged. On failure an SWError is built from the Bundle's "code" and
 * "errorMessage" entries.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class H5InitCallback implements ICallback<Bundle> {
    final SWOutSdk sdk;
    final SWCallback callback;

    H5InitCallback(SWOutSdk swOutSdk, SWCallback swCallback) {
        this.sdk = swOutSdk;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(Bundle data) {
        if (this.callback != null) {
            this.callback.onSuccess(data);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            // A missing "code" key gives 0, the default of Bundle.getInt.
            this.callback.onFail(new SWError(data.getInt("code"), data.getString("errorMessage")));
        }
    }
}
