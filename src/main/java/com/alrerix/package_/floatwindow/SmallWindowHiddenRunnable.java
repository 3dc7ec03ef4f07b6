/*
 * UI-thread step posted by SmallWindowHideTimerTask that docks the timer task's view at the screen
 * edge.
 */
package com.alrerix.package_.floatwindow;

public class SmallWindowHiddenRunnable implements Runnable {
    public final SmallWindowHideTimerTask timerTask;

    public SmallWindowHiddenRunnable(SmallWindowHideTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        this.timerTask.view.dockAtEdge();
    }
}
