/*
 * Adapts a Bundle-based ICallback to an SWCallback: a positive Bundle is passed on unchanged as
 * the success payload, and a negative Bundle becomes an SWError built from its "state" int and
 * "errorMessage" string.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class BundleCallback2 implements ICallback<Bundle> {
    public final SWOutSdk sdk;
    public final SWCallback callback;

    public BundleCallback2(SWOutSdk sdk,SWCallback callback){
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle descriptions) {
        if (callback != null) {
            callback.onSuccess(descriptions);
        }
    }

    @Override
    public void onNegative(Bundle descriptions) {
        if (callback != null) {
            callback.onFail(new SWError(descriptions.getInt("state"), descriptions.getString("errorMessage")));
        }
    }
}
