/*
 * Chains two inits. When the first init succeeds, the dispatcher's default SDK is initialised with
 * a FinishInitCallback that wraps the same game callback, so the game is answered once, after
 * both. A first-init failure goes straight to the game, and the default SDK is never initialised.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * ttxsb2: after the Douyin SDK's init succeeds, the default SDK is initialised.
 */
class ServiceInitStep implements ICallback<Void> {

    final SdkDispatcher2 owner;
    final Activity activity;
    final ICallback<Void> callback;

    ServiceInitStep(SdkDispatcher2 owner, Activity activity, ICallback<Void> callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {
        owner.getDefaultSdk().init(activity, new FinishInitCallback(owner, callback));
    }

    @Override
    public void onNegative(Bundle errorBundle) {
        callback.onNegative(errorBundle);
    }
}
