/*
 * Forwards an ICallback<Void> outcome to an SWCallback with no side effects. Success passes
 * through, and failure becomes an SWError from the bundle's "state" and "errorMessage" keys.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class ForwardingVoidCallback implements ICallback<Void> {

    final SWOutSdk outerSdk;
    final SWCallback callback;

    ForwardingVoidCallback(SWOutSdk outerSdk, SWCallback callback) {
        this.outerSdk = outerSdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void unused) {
        if (callback != null) {
            callback.onSuccess(unused);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback != null) {
            if (data != null) {
                callback.onFail(new SWError(data.getInt("state"), data.getString("errorMessage")));
            } else {
                // With no bundle, failure is still reported, as code 0 with a fixed message, so
                // the caller still gets onFail.
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
