/*
 * Runnable that calls AgeTypeFloatingWindowManager.finishSmallWindow with the stored context and
 * true when run. HideSmallWindowTask makes the same call with false.
 */
package com.alrerix.package_.floatwindow;

import android.content.Context;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;

public final class FinishSmallWindowTask implements Runnable {

    public final Context context;

    public FinishSmallWindowTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AgeTypeFloatingWindowManager.finishSmallWindow(context, true);
    }
}
