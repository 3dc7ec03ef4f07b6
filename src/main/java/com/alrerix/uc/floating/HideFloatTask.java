/*
 * Runnable that removes the floating view but keeps its layout params, so the next showFloat
 * reuses them.
 */
package com.alrerix.uc.floating;

import android.content.Context;

final class HideFloatTask implements Runnable {
    final Context context;

    HideFloatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatWindowManager.removeFloat(this.context, false);
    }
}
