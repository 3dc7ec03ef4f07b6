/*
 * Click handler that hands login straight to the dispatcher's target SDK with the stored activity
 * and callback unchanged. Unlike LoginClickListener, it neither goes through AlreRix nor wraps the
 * callback.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.out.ICallback;

public class ChannelLoginClickListener implements View.OnClickListener {
    public final SdkDispatcher dispatcher;
    public final Activity activity;
    public final ICallback callback;

    public ChannelLoginClickListener(SdkDispatcher dispatcher, Activity activity, ICallback callback) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dispatcher.targetSdk.login(this.activity, this.callback);
    }
}
