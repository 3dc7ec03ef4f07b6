/*
 * UI-thread half of the hide timer. SmallWindowHiddenTimerTask posts it, and it calls
 * spinAndTuckHalfPastEdge on that timer's view.
 */
package com.alrerix.package_.floatwindowactions;

public class SmallWindowHiddenTask implements Runnable {

    public final SmallWindowHiddenTimerTask timerTask;

    public SmallWindowHiddenTask(SmallWindowHiddenTimerTask smallWindowHiddenTask) {
        this.timerTask = smallWindowHiddenTask;
    }

    @Override
    public void run() {
        timerTask.view.spinAndTuckHalfPastEdge();
    }
}
