/*
 * Wraps one failure notification as a Runnable so it can be posted to another thread, passing the
 * stored extras to the callback's negative handler.
 */
package com.alrerix.network;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public final class NegativeCallbackTask implements Runnable {

    public final ICallback callback;
    public final Bundle extras;

    public NegativeCallbackTask(ICallback callback, Bundle extras) {
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public void run() {
        callback.onNegative(extras);
    }
}
