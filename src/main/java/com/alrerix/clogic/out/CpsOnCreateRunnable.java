/*
 * Deferred task that calls SWApplication.cpsOnCreate, running the loaded CPS SDK's onCreate2 step.
 */
package com.alrerix.clogic.out;

class CpsOnCreateRunnable implements Runnable {
    final SWApplication app;

    CpsOnCreateRunnable(SWApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.cpsOnCreate();
    }
}
