/*
 * Listens to the agreement dialog and forwards both choices to
 * SWStarterActivity.showDeviceInfoDialog, so cancelling and accepting lead to the same next dialog
 * and differ only in the flag passed on.
 */
package com.alrerix.package_.task;

import android.view.View;

import com.alrerix.clogic.in.task.SWStarterActivity;
import com.alrerix.clogic.in.widget.dialog.InfoAgreeDialog;

public class AgreeDialogListener extends InfoAgreeDialog.ActionListener {
    public final SWStarterActivity activity;

    public AgreeDialogListener(SWStarterActivity a) {
        activity = a;
    }

    @Override
    public void onCancel(View view) {
        // A cancel still moves on to the device info dialog, carrying false as the agreement
        // choice.
        activity.showDeviceInfoDialog(false);
    }

    @Override
    public void onClick(View view) {
        activity.showDeviceInfoDialog(true);
    }
}
