/*
 * Runnable that closes the floating small window through FloatingWindowManager with the force flag
 * false. SmallWindowForcedFinishTask makes the same call with the flag true.
 */
package com.alrerix.package_.floatwindowactions;

import android.content.Context;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;

public final class SmallWindowFinishTask implements Runnable {

    public final Context context;

    public SmallWindowFinishTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatingWindowManager.finishSmallWindow(context, false);
    }
}
