/*
 * Keeps the current thread's Looper running for good. Any Throwable that escapes Looper.loop goes
 * to SWGlobal.handleThrowable and the loop restarts, so run never returns.
 */
package com.alrerix.package_.login;

import android.os.Looper;

import com.alrerix.clogic.in.SWGlobal;

public final class LooperRunnable implements Runnable {

    public LooperRunnable() {
    }

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                SWGlobal.handleThrowable(e);
            }
        }
    }

}
