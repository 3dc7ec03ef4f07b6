/*
 * Handles the reply to the activation request. On success it logs and saves the activation-login
 * flag through the application context. On failure it only logs the error bundle, so the flag
 * stays unset and the next activation attempt has nothing recorded.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ActivateFlagUtil;
import com.alrerix.uc.util2.SdkLog;

/**
 * 内部类：激活回调
 * 说明：激活接口的成功和失败回调
 */
class ActivateCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    ActivateCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        SdkLog.logDebug("Activate Login successfully");
        ActivateFlagUtil.saveActivateLoginFlag(activity.getApplicationContext());
    }

    @Override
    public void onNegative(Bundle error) {
        SdkLog.logDebug("Activate failed:" + error.toString());
    }
}
