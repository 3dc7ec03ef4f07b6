/*
 * Timer task that moves from the Timer thread to the owner activity's UI thread by queuing a
 * RefreshTask there.
 */
package com.alrerix.uc.floating;

import java.util.TimerTask;

class UiRefreshTimerTask extends TimerTask {
    final FloatView owner;

    UiRefreshTimerTask(FloatView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new RefreshTask(this));
    }
}
