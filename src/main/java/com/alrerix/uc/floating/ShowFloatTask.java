/*
 * Runnable that calls FloatWindowManager.showFloat for its activity; showFloatAsync queues it on
 * that activity's UI thread.
 */
package com.alrerix.uc.floating;

import android.app.Activity;

final class ShowFloatTask implements Runnable{
    final Activity activity;

    ShowFloatTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatWindowManager.showFloat(this.activity);
    }
}
