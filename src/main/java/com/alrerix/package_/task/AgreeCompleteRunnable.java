/*
 * Completes the agreement step: it records that the info agreement was shown, passes the user's
 * choice on as the SDK's permission flag, and then starts the game through SWStarterActivity.
 */
package com.alrerix.package_.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.task.SWStarterActivity;

public class AgreeCompleteRunnable implements Runnable {
    public final SWStarterActivity activity;
    public final boolean agreed;

    public AgreeCompleteRunnable(SWStarterActivity a, boolean agreed) {
        activity = a;
        this.agreed = agreed;
    }

    @Override
    public void run() {
        // Saving "HadShowInfoAgree" before launching records that the agreement was already shown.
        SharedPreferenceHelper.putBooleanValue(activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(agreed);
        activity.launchGame();
    }
}
