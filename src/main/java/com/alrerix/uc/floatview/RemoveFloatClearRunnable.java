/*
 * Posted by FloatManager.postRemoveFloat; it removes the view with clearParams true, so the next
 * add rebuilds default placement.
 */
package com.alrerix.uc.floatview;

import android.content.Context;

final class RemoveFloatClearRunnable implements Runnable {

    final Context context;

    RemoveFloatClearRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatManager.removeFloatView(context, true);
    }
}
