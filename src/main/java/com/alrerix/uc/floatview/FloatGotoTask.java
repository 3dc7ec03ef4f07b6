/*
 * Timer task; Timer runs it on its own thread, so it forwards to FloatGotoRunnable through the
 * activity's runOnUiThread.
 */
package com.alrerix.uc.floatview;

import java.util.TimerTask;

class FloatGotoTask extends TimerTask {

    final FloatIconView owner;

    FloatGotoTask(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new FloatGotoRunnable(this));
    }
}
