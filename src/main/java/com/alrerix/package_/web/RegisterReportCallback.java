/*
 * Handles the answer to a register report. Success logs to SWLogger and Logcat and saves the
 * register-report flag through SWActivateLoginFlagUtil. Failure only logs, so no flag is stored.
 */
package com.alrerix.package_.web;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.h5.LoginActivity;
import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.out.ICallback;

public class RegisterReportCallback implements ICallback<String> {

    public final LoginActivity activity;
    public final Context context;

    public RegisterReportCallback(final LoginActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPositive(String data) {
        SWLogger.d("registerReport successfully");
        Log.d("xqx-test", "registerReport successfully");
        // The flag is saved only after success, and it uses the stored context rather than the
        // activity.
        SWActivateLoginFlagUtil.saveRegisterReportFlag(context);
    }

    @Override
    public void onNegative(Bundle reason) {
        // reason.toString() is called directly in both log lines, so reason must not be null.
        SWLogger.d("registerReport failed:" + reason.toString());
        Log.d("xqx-test", "registerReport failed:" + reason.toString());
    }

}
