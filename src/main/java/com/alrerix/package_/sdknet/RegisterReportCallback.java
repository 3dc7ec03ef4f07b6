/*
 * Receives the result of the registration report request: success stores a flag through
 * SWActivateLoginFlagUtil, while failure only logs the extra data. Both outcomes are written to
 * SWLogger and to logcat under the "dev-test" tag.
 */
package com.alrerix.package_.sdknet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.ICallback;

/**
 * 注册上报之后的响应
 */
public class RegisterReportCallback implements ICallback<String> {
    public final SdkNetActivity activity;
    public final Context context;

    public RegisterReportCallback(SdkNetActivity a, Context c){
        activity = a;
        context = c;
    }

    @Override
    public void onPositive(String response) {
        SWLogger.d("registerReport successfully");
        Log.d("dev-test", "registerReport successfully");
        // The flag is saved only on success, so a failed report leaves it unset.
        SWActivateLoginFlagUtil.saveRegisterReportFlag(context);
    }

    @Override
    public void onNegative(Bundle ext) {
        SWLogger.d("registerReport failed:" + ext.toString());
        Log.d("dev-test", "registerReport failed:" + ext.toString());
    }
}
