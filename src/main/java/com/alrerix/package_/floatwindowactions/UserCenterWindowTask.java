/*
 * Runnable that opens the user-center window for the held activity through FloatingWindowManager
 * when it runs.
 */
package com.alrerix.package_.floatwindowactions;

import android.app.Activity;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;

public final class UserCenterWindowTask implements Runnable {

    public final Activity activity;

    public UserCenterWindowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatingWindowManager.showUserCenterWindow(activity);
    }
}
