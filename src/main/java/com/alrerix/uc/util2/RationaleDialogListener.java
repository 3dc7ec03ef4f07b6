/*
 * Button actions for the rationale dialog. Confirm requests the same permission again with the
 * given callback; cancel reports a denial to that callback without asking the system.
 */
package com.alrerix.uc.util2;

import android.app.Activity;
import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;

final class RationaleDialogListener extends CustomDialog2.ActionListener {

    final Activity activity;
    final String permission;
    final PermissionUtils.PermissionCallback callback;

    RationaleDialogListener(Activity activity, String permission, PermissionUtils.PermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PermissionUtils.requestPermission(activity, permission, callback);
    }

    @Override
    public void onCancel(View v) {
        callback.onDenied();
    }
}
