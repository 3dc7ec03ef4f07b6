/*
 * On click, starts login through the dispatcher's default SDK, wrapping the caller's callback in a
 * LoginCallbackWrapper bound to that dispatcher. AltLoginClickListener does the same through the
 * channel SDK.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.out.ICallback;

class LoginClickListener implements View.OnClickListener {

    final SdkDispatcher2 owner;
    final Activity activity;
    final ICallback callback;

    LoginClickListener(SdkDispatcher2 owner, Activity activity, ICallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.getDefaultSdk().login(activity, owner.new LoginCallbackWrapper(callback));
    }
}
