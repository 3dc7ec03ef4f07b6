/*
 * Receives the reply to the activation request sent by ActivateFlagHelper.doActivate. On a
 * positive reply it stores the flag and time, sets a preference and runs SessionManager's
 * post-activation work; on a negative reply it only logs.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * 回调结果
 */
final class ActivateCallback implements ICallback<String> {

    final Context context;

    ActivateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(String result) {
        SdkLog.logDebug("Activate successfully");

        // Steps run in a fixed order: flag, then time, then the preference, and only then
        // runAfterActivate.
        ActivateFlagHelper.saveActivateFlag(context);

        ActivateFlagHelper.saveActivateTime(context);
        SpUtils.putBoolean(context, "SWActivatesuccessfully", true);
        SessionManager.getInstance().runAfterActivate();

    }

    @Override
    public void onNegative(Bundle bundle) {
        SdkLog.logDebug("Activate failed:" + bundle.toString());
    }
}
