/*
 * Deferred task that SWApplication.onCreate sets only when no ad SDK name is configured and the CP
 * id matches; it logs and registers device identifiers.
 */
package com.alrerix.clogic.out;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.DeviceIdentifierHelper;

class RegisterRunnable implements Runnable {
    final SWApplication app;

    RegisterRunnable(SWApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        Log.i("xqx-test", "10053: register");
        DeviceIdentifierHelper.registerApplication(app);
    }
}
