/*
 * Handles each timer poll result and forwards warnings to the listener kept in the session. An
 * offline result stops polling and reports a penalty warning. A show result reports a plain
 * warning, and polling keeps running.
 */
package com.alrerix.uc.polling;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.anti.DisplayConfig;
import com.alrerix.uc.anti.RequestHelper;
import com.alrerix.uc.util2.SessionManager;

class PollingCallback implements ICallback<String> {
    final PollingManager owner;

    PollingCallback(PollingManager pollingManager) {
        owner = pollingManager;
    }

    @Override
    public void onPositive(String jsonStr) {
        DisplayConfig antiResponseReturnData = RequestHelper.gson.fromJson(jsonStr, DisplayConfig.class);
        if (antiResponseReturnData == null) {
            return;
        }
        PollingListener antiListener = SessionManager.getInstance().getAntiListener();
        // With no listener registered the result is dropped entirely, even an offline one, so
        // polling is not stopped.
        if (antiListener == null) {
            return;
        }
        if (antiResponseReturnData.getOffline() == 1) {
            owner.stop();
            antiListener.onWarning(antiResponseReturnData.getMsg(), true);
            return;
        }
        // Show values other than 1 are ignored.
        int show = antiResponseReturnData.getShow();
        if (show == 1) {
            antiListener.onWarning(antiResponseReturnData.getMsg(), false);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("sdk-test", "timePolling, onNegative: " + bundle.toString());
    }
}
