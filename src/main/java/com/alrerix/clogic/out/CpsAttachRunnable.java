/*
 * Deferred task that hands the captured base context to SWApplication.cpsAttachBaseContext, which
 * passes it on to the loaded CPS SDK.
 */
package com.alrerix.clogic.out;

import android.content.Context;

class CpsAttachRunnable implements Runnable {
    final SWApplication app;
    final Context context;

    CpsAttachRunnable(SWApplication app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void run() {
        app.cpsAttachBaseContext(context);
    }
}
