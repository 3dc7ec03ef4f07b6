/*
 * Runnable that removes the floating view and also drops its saved layout params, so the next show
 * rebuilds them.
 */
package com.alrerix.uc.floating;

import android.content.Context;

final class ClearFloatTask implements Runnable {
    final Context context;

    ClearFloatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatWindowManager.removeFloat(this.context, true);
    }
}
