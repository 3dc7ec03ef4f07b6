/*
 * Main-thread runnable that hands a failure bundle, holding code, state and error message, to a
 * callback's negative path.
 */
package com.alrerix.uc.net;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

final class BundleDeliveryTask implements Runnable {
    final ICallback callback;
    final Bundle bundle;

    BundleDeliveryTask(ICallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        callback.onNegative(bundle);
    }
}
