/*
 * Timer task that, from the Timer thread, posts FloatInitRunnable to the view's activity UI
 * thread.
 */
package com.alrerix.uc.floatview;

import java.util.TimerTask;

class FloatShowTask extends TimerTask {

    final FloatIconView owner;

    FloatShowTask(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.runOnUiThread(new FloatInitRunnable(this));
    }
}
