/*
 * On click, starts login through the dispatcher's channel SDK instead of its default SDK. It wraps
 * the caller's callback in a LoginCallbackWrapper bound to that dispatcher.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.out.ICallback;

class AltLoginClickListener implements View.OnClickListener {

    final SdkDispatcher2 owner;
    final Activity activity;
    final ICallback callback;

    AltLoginClickListener(SdkDispatcher2 owner, Activity activity, ICallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.channelSdk.login(activity, owner.new LoginCallbackWrapper(callback));
    }
}
