/*
 * Runs a wrapped task, then opens a condition variable in a finally block, so a waiting thread
 * wakes even when the task throws.
 */
package com.alrerix.uc.device;

import android.os.ConditionVariable;

public final class RunThenOpenTask implements Runnable {

    public final Runnable task;
    public final ConditionVariable doneSignal;

    public RunThenOpenTask(Runnable task, ConditionVariable doneSignal) {
        this.task = task;
        this.doneSignal = doneSignal;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            doneSignal.open();
        }
    }
}
