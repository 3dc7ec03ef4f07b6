/*
 * Runnable that delivers a failure Bundle to a callback's onNegative when run, so the call can be
 * posted as a task to another thread.
 */
package com.alrerix.package_.antinetwork;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public final class NegativeCallbackTask implements Runnable{

    public final ICallback callback;
    public final Bundle bundle;

    public NegativeCallbackTask(ICallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        callback.onNegative(bundle);
    }
}
