/*
 * Runnable that calls AgeTypeFloatingWindowManager.finishSmallWindow with the stored context and
 * false when run. FinishSmallWindowTask passes true instead.
 */
package com.alrerix.package_.floatwindow;

import android.content.Context;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;

public final class HideSmallWindowTask implements Runnable {

    public final Context context;

    public HideSmallWindowTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AgeTypeFloatingWindowManager.finishSmallWindow(this.context, false);
    }
}
