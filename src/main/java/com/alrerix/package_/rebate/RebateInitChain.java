/*
 * Chains two requests. As the SWCallback of a first step that yields a hid string, it stores that
 * string in sdk.currentHid and then issues a RebateInitRequest, whose reply RebateInitCallback
 * parses for the caller. A failure at the first step skips the second request and goes straight to
 * the caller.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.v6.RebateInitRequest;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class RebateInitChain implements SWCallback<String> {

    public final RebateSdk sdk;

    public final Activity activity;

    public final String hid;

    public final String channel;

    public final SWCallback callback;

    public final boolean showLoading;

    public RebateInitChain(RebateSdk sdk, Activity activity, String hid, String channel, SWCallback callback, boolean showLoading) {
        this.sdk = sdk;
        this.activity = activity;
        this.hid = hid;
        this.channel = channel;
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(String result) {
        this.sdk.currentHid = result;
        // The request is built from the constructor's hid and channel, not from the value just
        // received, and showLoading is passed through to NetworkExecutor.
        NetworkExecutor.execute(new RebateInitRequest(this.activity, this.hid, this.channel), new RebateInitCallback(this), this.showLoading);
    }

    // Failures are passed to the caller's callback.
    @Override
    public void onFail(SWError error) {
        if (this.callback != null) {
            this.callback.onFail(error);
        }
    }

}
