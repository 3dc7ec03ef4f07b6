/*
 * Adapts an ICallback<Void> outcome to an SWCallback. On success it first clears the user id on
 * the shared ad API, if one is set, then reports success. On failure it builds an SWError from the
 * bundle's "state" and "errorMessage".
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.marketad.ActionSDK;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class CommonAdCallback implements ICallback<Void> {

    final SWOutSdk outerSdk;
    final SWCallback callback;

    CommonAdCallback(SWOutSdk outerSdk, SWCallback callback) {
        this.outerSdk = outerSdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void unused) {
        ActionSDK commonAdApi = SWApplication.commonAdApi;
        if (commonAdApi != null) {
            commonAdApi.setUserId(null);
        }
        if (callback != null) {
            callback.onSuccess(unused);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback != null) {
            if (data != null) {
                // A missing "state" key reads as 0, Bundle.getInt's default.
                callback.onFail(new SWError(data.getInt("state"), data.getString("errorMessage")));
            } else {
                // A null bundle still yields onFail, with code 0 and a fixed message.
                callback.onFail(new SWError(0, "暂无错误信息"));
            }
        }
    }
}
