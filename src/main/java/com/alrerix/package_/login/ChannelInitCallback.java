/*
 * Handles the channel SDK's init result for native builds: SdkInitCallback starts the channel init
 * with this object, and success marks the dispatcher's channel state before reporting init success
 * to the parent's callback.
 */
package com.alrerix.package_.login;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public class ChannelInitCallback implements ICallback<Void> {
    public final SdkInitCallback parent;

    public ChannelInitCallback(SdkInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(Void result) {
        // The flag is set before callInitSuccess runs.
        this.parent.dispatcher.isChannelSdkInitState = true;
        this.parent.dispatcher
                .callInitSuccess(result, this.parent.callback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A failure skips callInitSuccess and goes straight to the caller's callback.
        this.parent.callback.onNegative(bundle);
    }
}
