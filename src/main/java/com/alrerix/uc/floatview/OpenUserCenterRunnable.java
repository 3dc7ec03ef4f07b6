/*
 * UI-thread runnable posted by FloatManager.openUserCenterOnUi; it calls
 * FloatManager.openUserCenter with the held activity.
 */
package com.alrerix.uc.floatview;

import android.app.Activity;

final class OpenUserCenterRunnable implements Runnable {

    final Activity activity;

    OpenUserCenterRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatManager.openUserCenter(activity);
    }
}
