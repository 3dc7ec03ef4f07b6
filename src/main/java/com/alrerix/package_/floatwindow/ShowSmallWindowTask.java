/*
 * Runnable that asks AgeTypeFloatingWindowManager to create the small window for the stored
 * activity. This lets the creation be posted to run later.
 */
package com.alrerix.package_.floatwindow;

import android.app.Activity;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;

public final class ShowSmallWindowTask implements Runnable {

    public final Activity activity;

    public ShowSmallWindowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AgeTypeFloatingWindowManager.createSmallWindow(activity);
    }
}
