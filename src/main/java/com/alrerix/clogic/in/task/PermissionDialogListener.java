package com.alrerix.clogic.in.task;

import android.view.View;

import com.alrerix.uc.dialog2.PermissionDialog;
import com.alrerix.uc.util2.SpUtils;

class PermissionDialogListener extends PermissionDialog.DefaultButtonListener {
    final SWStarterActivity activity;
    final boolean needState;

    PermissionDialogListener(SWStarterActivity activity, boolean needState) {
        this.activity = activity;
        this.needState = needState;
    }

    @Override
    public void onClick(View view) {
        SpUtils.setOkNeedShowFetchAndroidIdAndMac(activity);
        activity.runOnUiThread(new ConfirmAgreeRunnable(this));
    }
}
