/*
 * Result callback for the register report request. Success stores the register-report flag through
 * ActivateFlagUtil, using the context given at construction. Failure only logs the returned Bundle
 * and leaves the flag unset.
 */
package com.alrerix.clogic.in.sdknet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ActivateFlagUtil;
import com.alrerix.uc.util2.SdkLog;

class RegisterReportCallback implements ICallback<String> {
    final SdkNetActivity activity;
    final Context context;
    RegisterReportCallback(SdkNetActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPositive(String obj) {
        SdkLog.logDebug("registerReport successfully");
        Log.d("xqx-test", "registerReport successfully");
        ActivateFlagUtil.saveRegisterReportFlag(this.context);
    }

    @Override
    public void onNegative(Bundle data) {
        SdkLog.logDebug("registerReport failed:"+data.toString());
        Log.d("xqx-test", "registerReport failed:"+data.toString());
    }
}
