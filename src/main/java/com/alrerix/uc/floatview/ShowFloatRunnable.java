/*
 * UI-thread runnable posted by FloatManager.showFloat; it calls addFloatView with the held
 * activity.
 */
package com.alrerix.uc.floatview;

import android.app.Activity;

final class ShowFloatRunnable implements Runnable {

    final Activity activity;

    ShowFloatRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatManager.addFloatView(activity);
    }
}
