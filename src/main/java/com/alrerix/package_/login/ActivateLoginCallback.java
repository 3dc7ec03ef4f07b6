/*
 * Handles the result of an activate-login request: success saves a flag through
 * SWActivateLoginFlagUtil with the application context, while failure is only logged.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.out.ICallback;

public class ActivateLoginCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;

    public ActivateLoginCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String s) {
        SWLogger.d("Activate Login successfully");
        SWActivateLoginFlagUtil.saveFlag(activity.getApplicationContext());
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Nothing is stored here, so a failed activation leaves any earlier flag as it was.
        SWLogger.d("Activate failed:" + bundle.toString());

    }
}
