/*
 * After an earlier step returns a hid string, stores it in sdk.currentHid and requests the rebate
 * status. The reply goes to HolidayStatusCallback, which reports to this chain's callback.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.v6.RebateStatusRequest;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class RebateStatusChain implements SWCallback<String> {

    public final RebateSdk sdk;

    public final Activity activity;

    public final String hid;

    public final SWCallback callback;

    public RebateStatusChain(RebateSdk sdk, Activity activity, String hid, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.hid = hid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        this.sdk.currentHid = result;
        // The request gets the new sdk.currentHid and the constructor's hid as separate arguments.
        // It passes false where RebateInitChain passes showLoading.
        NetworkExecutor.execute(new RebateStatusRequest(this.activity, this.sdk.currentHid, this.hid), new HolidayStatusCallback(this), false);
    }

    // Failures are passed on to the stored callback.
    @Override
    public void onFail(SWError error) {
        if (this.callback != null) {
            this.callback.onFail(error);
        }
    }

}
