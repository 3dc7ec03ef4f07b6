package com.alrerix.clogic.in.task;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.uc.util2.SpUtils;

class ConfirmAgreeRunnable implements Runnable {
    final PermissionDialogListener listener;

    ConfirmAgreeRunnable(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SpUtils.putBoolean(listener.activity.getApplicationContext(), "HadShowInfoAgree", true);
        SWOutSdk.getInstance().setNeedRequirePermission(listener.needState);
        listener.activity.launchGame();
    }
}
