/*
 * TimerTask for hiding the small view. A Timer runs it on a background thread, so run only posts a
 * SmallWindowHiddenTask to the view's activity UI thread.
 */
package com.alrerix.package_.floatwindowactions;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

import java.util.TimerTask;

public class SmallWindowHiddenTimerTask extends TimerTask {
    public final FloatingWindowSmallView view;

    public SmallWindowHiddenTimerTask(FloatingWindowSmallView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        view.mAct.runOnUiThread(new SmallWindowHiddenTask(this));
    }

}
