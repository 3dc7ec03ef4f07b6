/*
 * First stage of a holiday-status lookup. When a hid arrives, it is stored on the shared RebateSdk
 * and a status request for that hid and sourceId is sent. HolidayCheckCallback reads this object's
 * fields and delivers the answer to the same caller callback.
 */
package com.alrerix.cbase;

import android.app.Activity;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.rebateactivity.RebateStatusRequest2;

class FetchHidCallback implements SWCallback<String> {

    final RebateSdk sdk;
    final Activity activity;
    final String sourceId;
    final SWCallback callback;

    FetchHidCallback(RebateSdk sdk, Activity activity, String sourceId, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String hid) {
        // Must run before the request is built, because the request reads sdk.currentHid rather
        // than the argument.
        sdk.currentHid = hid;
        //获取活动状态
        NetworkManager.send(new RebateStatusRequest2(activity, sdk.currentHid, sourceId), new HolidayCheckCallback(this), false);
    }

    @Override
    public void onFail(SWError error) {
        // If the hid cannot be obtained, the chain ends here and the status request is never sent.
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
