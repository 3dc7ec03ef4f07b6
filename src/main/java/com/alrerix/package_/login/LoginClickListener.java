/*
 * Click handler that starts login through the dispatcher's AlreRix instance, wrapping the caller's
 * callback in SdkDispatcher.CallbackWrapper. ChannelLoginClickListener, by contrast, calls the
 * target SDK directly with the raw callback.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.out.ICallback;

public class LoginClickListener implements View.OnClickListener {
    public final SdkDispatcher dispatcher;
    public final Activity activity;
    public final ICallback callback;

    public LoginClickListener(SdkDispatcher dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dispatcher.getAlreRix().login(this.activity, new SdkDispatcher.CallbackWrapper(this.callback));
    }
}
