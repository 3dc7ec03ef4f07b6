/*
 * Handles the registration-report reply. On success it logs and saves the register-report flag in
 * the given context. On failure it only logs, so the flag stays unset.
 */
package com.alrerix.clogic.in;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ActivateFlagUtil;
import com.alrerix.uc.util2.SdkLog;

/**
 * 内部类：注册上报接口回调
 */
class RegisterReportCallback implements ICallback<String> {
    final AlreRix sdk;
    final Context context;

    RegisterReportCallback(AlreRix sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onPositive(String result) {
        SdkLog.logDebug("registerReport successfully");
        Log.d("xqx-test", "registerReport successfully");
        // Only a successful reply records the flag.
        ActivateFlagUtil.saveRegisterReportFlag(context);
    }

    @Override
    public void onNegative(Bundle error) {
        SdkLog.logDebug("registerReport failed:" + error.toString());
        Log.d("xqx-test", "registerReport failed:" + error.toString());
    }
}
