/*
 * Finishes the H5 init path for the dispatcher. The Bundle from a successful default-SDK init is
 * forwarded through owner.notifyBundleCallback. On a channel build, the channel SDK's init runs
 * first, and owner.channelLogin is set only if it succeeds.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * H5 init of the default SDK finished. The bundle, which holds h5LoginLink, is delivered at once;
 * on channel builds only after the channel SDK's init succeeds, which also opens its login gate.
 */
class LoginCallback2 implements ICallback<Bundle> {

    final SdkDispatcher2 owner;
    final Activity activity;
    final ICallback<Bundle> callback;

    LoginCallback2(SdkDispatcher2 owner, Activity activity, ICallback<Bundle> callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(final Bundle data) {
        // data is final so the inner callback can forward the same Bundle once the channel init
        // returns.
        if (owner.isChannelSdk) {
            owner.channelSdk.init(activity, new ICallback<Void>() {
                @Override
                public void onPositive(Void result) {
                    owner.channelLogin = true;
                    owner.notifyBundleCallback(data, callback);
                }

                @Override
                public void onNegative(Bundle errorBundle) {
                    // A channel failure sends the channel's own error and leaves channelLogin
                    // untouched, so the default SDK's success is never reported.
                    callback.onNegative(errorBundle);
                }
            });
        } else {
            owner.notifyBundleCallback(data, callback);
        }
    }

    @Override
    public void onNegative(Bundle errorBundle) {
        callback.onNegative(errorBundle);
    }
}
