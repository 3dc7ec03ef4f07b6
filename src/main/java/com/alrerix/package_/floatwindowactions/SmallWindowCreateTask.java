/*
 * Runnable that asks FloatingWindowManager to create the floating small window for the held
 * activity, so that call waits until the task runs.
 */
package com.alrerix.package_.floatwindowactions;

import android.app.Activity;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;

public final class SmallWindowCreateTask implements Runnable {

    public final Activity activity;

    public SmallWindowCreateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatingWindowManager.createSmallWindow(activity);
    }
}
