/*
 * Passes an ICallback<Bundle> result unchanged to an SWCallback and turns a failure bundle's
 * "state" and "errorMessage" into an SWError. A null SWCallback drops both outcomes.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class ForwardingBundleCallback implements ICallback<Bundle> {

    final SWOutSdk outerSdk;
    final SWCallback callback;

    ForwardingBundleCallback(SWOutSdk outerSdk, SWCallback callback) {
        this.outerSdk = outerSdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback != null) {
            // A missing "state" key gives code 0, Bundle.getInt's default.
            callback.onFail(new SWError(data.getInt("state"), data.getString("errorMessage")));
        }
    }
}
