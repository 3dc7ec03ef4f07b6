/*
 * TimerTask that, when its timer fires, hands the docking of the small view over to the activity's
 * UI thread through SmallWindowHiddenRunnable.
 */
package com.alrerix.package_.floatwindow;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView;

import java.util.TimerTask;

public class SmallWindowHideTimerTask extends TimerTask {
    public final AgeTypeFloatingWindowSmallView view;

    public SmallWindowHideTimerTask(AgeTypeFloatingWindowSmallView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, and views must be changed on
        // the UI thread, so the work is posted with runOnUiThread.
        this.view.mAct.runOnUiThread(new SmallWindowHiddenRunnable(this));
    }
}
