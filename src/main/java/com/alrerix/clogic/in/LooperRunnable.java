/*
 * Keeps the main thread dispatching messages after an uncaught throwable: each throwable goes to
 * CrashReporter and Looper.loop starts again.
 */
package com.alrerix.clogic.in;

import android.os.Looper;

final class LooperRunnable implements Runnable{

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();

            } catch (Throwable e) {
                // 消息循环中抛出的异常交给CrashReporter处理，然后继续循环
                CrashReporter.handleCrash(e);
            }
        }
    }
}
