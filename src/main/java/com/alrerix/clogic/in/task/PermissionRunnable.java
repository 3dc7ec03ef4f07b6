package com.alrerix.clogic.in.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.uc.util2.SpUtils;

class PermissionRunnable implements Runnable {
    final SWStarterActivity activity;
    final boolean needState;

    PermissionRunnable(SWStarterActivity activity, boolean needState) {
        this.activity = activity;
        this.needState = needState;
    }

    @Override
    public void run() {
        SpUtils.putBoolean(activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(needState);
        activity.launchGame();
    }
}
