package com.alrerix.clogic.in.task;

import android.view.View;

import com.alrerix.uc.dialog2.AgreementDialog;

/**
 * Information agreement listener.
 */
class InfoAgreeListener extends AgreementDialog.ClickAdapter {
    final SWStarterActivity activity;

    InfoAgreeListener(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDeviceInfoDialog(true);
    }

    @Override
    public void onCancel(View view) {
        activity.showDeviceInfoDialog(false);
    }
}
