/*
 * Handles the force-update check as one step of the startup chain. The JSON is parsed into
 * ForceUpdateReturnData, and unless a forced update with a URL is demanded, control moves on to
 * AlreRix.checkNotice with the same activity and callback. A forced update instead blocks login
 * and shows the update dialog. A failed request also continues to checkNotice after a toast.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.forceupdate.ForceUpdateReturnData;
import com.alrerix.clogic.out.ICallback;

public class ForceUpdateCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;

    public ForceUpdateCallback(AlreRix sdk, Activity activity, ICallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(String results) {
        ForceUpdateReturnData data = NetworkExecutor.gson.fromJson(results, ForceUpdateReturnData.class);
        // Only isForceUpdate == 1 with a non-empty URL leaves the flow. Every other case continues
        // through AlreRix.checkNotice.
        if (data.getIsForceUpdate() == 1) {
            String contentString = data.getContent();
            String url = data.getUpdateUrl();
            // A forced update with no URL has nothing to download, so it is treated like no
            // update; e.g. isForceUpdate 1 with an empty URL goes to checkNotice.
            if (TextUtils.isEmpty(url)) {
                this.sdk.checkNotice(this.activity, this.callback);
            } else {
                // Sets canLogin before showForceUpdateDialog receives the content and URL.
                // checkNotice is not called on this branch.
                this.sdk.canLogin = false;
                this.sdk.showForceUpdateDialog(contentString, url, this.activity);
            }
        } else {
            this.sdk.checkNotice(this.activity, this.callback);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // The error text is both logged and toasted, and the chain still continues, so a failed
        // check does not stop login.
        String errorMessage = bundle.getString("errorMessage");
        Log.i("xqx-test", "onNegative: forceUpdate --> " + errorMessage);
        ToastUtil.showRawMsg(this.activity, errorMessage);
        this.sdk.checkNotice(this.activity, this.callback);
    }
}
