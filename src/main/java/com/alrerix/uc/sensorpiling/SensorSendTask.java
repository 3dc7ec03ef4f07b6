/*
 * Sends one "online" time point using the helper's current angle strings. It passes itself to
 * PilingCallback so the result handler can reach the helper and unregister the sensor.
 */
package com.alrerix.uc.sensorpiling;

import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.net.NetworkManager;

class SensorSendTask implements Runnable {
    final PilingHelper helper;

    SensorSendTask(PilingHelper helper) {
        this.helper = helper;
    }

    @Override public void run() {
        SdkLog.logDebug("listenSensorValue  run ... ");
        // The angles are read when this runs, so they are "0" if no sensor event has arrived yet.
        LogsTimePointRequest request = new LogsTimePointRequest(helper.activity, "online", helper.azimuth, helper.pitch, helper.roll);
        NetworkManager.send(request, new PilingCallback(this, request), false);
    }
}
