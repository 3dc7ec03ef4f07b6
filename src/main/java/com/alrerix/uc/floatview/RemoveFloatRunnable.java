/*
 * Posted by FloatManager.postHideFloat; it removes the view but keeps layoutParams, so a later
 * show reuses the position.
 */
package com.alrerix.uc.floatview;

import android.content.Context;

final class RemoveFloatRunnable implements Runnable {

    final Context context;

    RemoveFloatRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        FloatManager.removeFloatView(context, false);
    }
}
