/*
 * Ends the channel SDK's init for the dispatcher. On success owner.channelLogin is set before
 * showVideoThenCallback runs, so the flag is already true when the game hears of success. Errors
 * pass through unchanged and leave the flag as it was.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * Channel SDK init finished. The channel login gate opens before success is reported; the failure
 * path leaves it closed.
 */
class SdkInitCallback2 implements ICallback<Void> {

    final SdkDispatcher2 owner;
    final Activity activity;
    final ICallback<Void> callback;

    SdkInitCallback2(SdkDispatcher2 owner, Activity activity, ICallback<Void> callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {
        owner.channelLogin = true;
        owner.showVideoThenCallback(data, callback);
    }

    @Override
    public void onNegative(Bundle errorBundle) {
        callback.onNegative(errorBundle);
    }
}
