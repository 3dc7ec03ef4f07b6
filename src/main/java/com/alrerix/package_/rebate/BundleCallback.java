/*
 * Relays a Bundle result from the network layer straight to the caller's SWCallback, with no
 * parsing step.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class BundleCallback implements ICallback<Bundle> {

    public final SWOutSdk sdk;

    public final SWCallback callback;

    public BundleCallback(SWOutSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            // The error is built here from the Bundle's "code" int and "errorMessage" string
            // rather than through getError. A missing "code" key yields 0.
            this.callback.onFail(new SWError(data.getInt("code"), data.getString("errorMessage")));
        }
    }

}
