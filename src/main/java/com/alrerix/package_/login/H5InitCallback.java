/*
 * Receives the H5 init bundle and decides whether a channel SDK must init first. Channel builds
 * chain through H5ChannelInitCallback; other builds report H5 init success at once with the same
 * bundle.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.out.ICallback;

public class H5InitCallback implements ICallback<Bundle> {
    public final SdkDispatcher dispatcher;
    public final Activity activity;
    public final ICallback callback;

    public H5InitCallback(SdkDispatcher dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Bundle results) {
        if (this.dispatcher.isChannelSdk) {
            // The results bundle travels inside H5ChannelInitCallback so it reaches
            // callH5InitSuccess after the channel init.
            this.dispatcher.targetSdk.init(this.activity, new H5ChannelInitCallback(this, results));
        } else {
            this.dispatcher.callH5InitSuccess(results, this.callback);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Errors pass through unchanged to the caller.
        this.callback.onNegative(bundle);
    }
}
