/*
 * Relays the default SDK's init result to the game. Success is routed through the dispatcher's
 * showVideoThenCallback, which decides when the game's callback fires, and an error bundle reaches
 * the game's callback unchanged.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * Default SDK init finished: success goes through the optional video first, errors pass through.
 */
class FinishInitCallback implements ICallback<Void> {

    final SdkDispatcher2 owner;
    final ICallback<Void> callback;

    FinishInitCallback(SdkDispatcher2 owner, ICallback<Void> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void data) {
        owner.showVideoThenCallback(data, callback);
    }

    @Override
    public void onNegative(Bundle errorBundle) {
        callback.onNegative(errorBundle);
    }
}
