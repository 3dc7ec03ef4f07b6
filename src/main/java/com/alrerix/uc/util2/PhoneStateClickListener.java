/*
 * Button listener for the startup permission notice. A click requests READ_PHONE_STATE, and
 * PhoneStateCallback reads the activity and onAgreed fields to continue the flow.
 */
package com.alrerix.uc.util2;

import android.app.Activity;
import android.view.View;

import com.alrerix.uc.dialog2.PermissionDialog;

final class PhoneStateClickListener extends PermissionDialog.DefaultButtonListener {

    final Activity activity;
    final Runnable onAgreed;

    PhoneStateClickListener(Activity activity, Runnable onAgreed) {
        this.activity = activity;
        this.onAgreed = onAgreed;
    }

    @Override
    public void onClick(View v) {
        PermissionUtils.requestPermission(activity, "android.permission.READ_PHONE_STATE", new PhoneStateCallback(this));
    }
}
