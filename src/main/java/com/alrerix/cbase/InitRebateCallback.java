/*
 * Receives a hid, stores it on the shared RebateSdk, then requests rebate-init data for sourceId
 * and secondId. ChainedRebateInitCallback parses the response and reports to this object's
 * callback through its owner reference. forceRequest is passed unchanged to NetworkManager.send.
 */
package com.alrerix.cbase;

import android.app.Activity;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.rebateactivity.RebateInitRequest2;

class InitRebateCallback implements SWCallback<String> {
    final RebateSdk sdk;

    final Activity activity;
    final String sourceId;
    final String secondId;
    final SWCallback callback;
    final boolean forceRequest;

    InitRebateCallback(RebateSdk sdk, Activity activity, String sourceId, String secondId, SWCallback callback, boolean forceRequest) {
        this.sdk = sdk;
        this.activity = activity;
        this.sourceId = sourceId;
        this.secondId = secondId;
        this.callback = callback;
        this.forceRequest = forceRequest;
    }


    @Override
    public void onSuccess(String hid) {
        // The hid is kept on the shared sdk; the init request itself is built only from activity,
        // sourceId and secondId.
        sdk.currentHid = hid;
        //请求返利初始化数据
        NetworkManager.send(new RebateInitRequest2(activity, sourceId, secondId), new ChainedRebateInitCallback(InitRebateCallback.this), forceRequest);
    }

    @Override
    public void onFail(SWError error) {
        // A hid failure skips the init request and passes the error straight through unchanged.
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
