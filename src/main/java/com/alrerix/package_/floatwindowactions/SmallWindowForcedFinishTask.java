/*
 * Runnable that closes the floating small window through FloatingWindowManager with the force flag
 * true. SmallWindowFinishTask makes the same call with the flag false.
 */
package com.alrerix.package_.floatwindowactions;

import android.content.Context;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;

public final class SmallWindowForcedFinishTask implements Runnable {

    public final Context context;

    public SmallWindowForcedFinishTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatingWindowManager.finishSmallWindow(context, true);
    }
}
