/*
 * First stage of native SDK init success. For channel builds, it starts the target SDK's own init
 * and defers to ChannelInitCallback, which reads this object's dispatcher and callback. Other
 * builds report init success straight away.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.out.ICallback;

public class SdkInitCallback implements ICallback<Void> {
    public final SdkDispatcher dispatcher;
    public final Activity activity;
    public final ICallback callback;

    public SdkInitCallback(SdkDispatcher dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void results) {
        Log.i("xqx-test", "SdkDispatcher: init  onPositive");
        if (this.dispatcher.isChannelSdk) {
            // The channel SDK's init must succeed before callInitSuccess is reached on this
            // branch.
            this.dispatcher.targetSdk.init(this.activity, new ChannelInitCallback(this));
        } else {
            this.dispatcher.callInitSuccess(results, this.callback);
        }
    }

    @Override
    public void onNegative(Bundle errorBundle) {
        Log.i("xqx-test", "SdkDispatcher: init  onNegative");
        // Errors reach the caller directly, without starting the channel SDK init.
        this.callback.onNegative(errorBundle);
    }
}
