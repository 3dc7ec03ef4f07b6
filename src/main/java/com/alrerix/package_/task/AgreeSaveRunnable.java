/*
 * Does the same final work as AgreeCompleteRunnable, but reads the activity and the agreement
 * choice from the FetchIdConfirmListener that scheduled it after the device info dialog was
 * confirmed.
 */
package com.alrerix.package_.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;

public class AgreeSaveRunnable implements Runnable {
    public final FetchIdConfirmListener listener;

    public AgreeSaveRunnable(FetchIdConfirmListener l) {
        listener = l;
    }

    @Override
    public void run() {
        SharedPreferenceHelper.putBooleanValue(listener.activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(listener.agreed);
        listener.activity.launchGame();
    }
}
