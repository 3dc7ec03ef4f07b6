/*
 * Runnable that finishes the held activity when run, letting the finish be posted as a task.
 */
package com.alrerix.uc.device;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {

    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
