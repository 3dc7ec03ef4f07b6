/*
 * TimerTask behind the small view's icon reset. The Timer's background thread must not touch
 * views, so run hands a SmallWindowResetIconTask to the view's activity UI thread.
 */
package com.alrerix.package_.floatwindowactions;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

import java.util.TimerTask;

/**
 * 小窗尺寸回滚相关任务。
 */
public class SmallWindowResetTimerTask extends TimerTask {

    public final FloatingWindowSmallView view;

    public SmallWindowResetTimerTask(FloatingWindowSmallView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        view.mAct.runOnUiThread(new SmallWindowResetIconTask(this));
    }

}
