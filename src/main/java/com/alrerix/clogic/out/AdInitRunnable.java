/*
 * Deferred task that registers the application with DeviceIdentifierHelper, then initialises the
 * chosen ad SDK through channelInit.
 */
package com.alrerix.clogic.out;

import com.alrerix.clogic.in.helper.plugin.mdid.DeviceIdentifierHelper;

class AdInitRunnable implements Runnable {
    final SWApplication app;
    final String adSdkName;

    AdInitRunnable(SWApplication app, String adSdkName) {
        this.app = app;
        this.adSdkName = adSdkName;
    }

    @Override
    public void run() {
        DeviceIdentifierHelper.registerApplication(app);

        // Baidu's SDK is already initialised inside SWApplication.onCreate, so channelInit is not
        // repeated for it here.
        if(!"SWBaiDuActionSDK".equals(this.adSdkName)) {
            app.channelInit();
        }
    }
}
