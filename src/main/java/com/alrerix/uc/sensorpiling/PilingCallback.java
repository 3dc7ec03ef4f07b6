/*
 * Handles the result of one time-point send. Success and failure both log and then unregister the
 * helper's sensor, reached through the SensorSendTask that created this callback. Unregistering
 * clears callbackFired, so the next poll tick can send again.
 */
package com.alrerix.uc.sensorpiling;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SdkLog;

class PilingCallback implements ICallback<String> {
    final SensorSendTask outer;
    final LogsTimePointRequest request;

    PilingCallback(SensorSendTask outer, LogsTimePointRequest request) {
        this.outer = outer;
        this.request = request;
    }

    @Override public void onPositive(String data) {
        Log.i("SwPilingHelper", "onPositive: " + "打点成功");
        Log.i("SwPilingHelper", "onPositive: " + "打点数据 = " + request.toString());
        SdkLog.logDebug("onPositive: " + "打点成功");
        // Ends this round's sensor listening; the next PollTask tick registers again.
        outer.helper.unregisterSensor(outer.helper.activity);
    }

    @Override public void onNegative(Bundle args) {
        Log.i("SwPilingHelper", "onPositive: " + "打点失败");
        SdkLog.logDebug("onPositive: " + "打点失败");
        outer.helper.unregisterSensor(outer.helper.activity);
    }
}
