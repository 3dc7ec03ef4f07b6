/*
 * Confirm handler for an InfoDialog that asks for READ_PHONE_STATE. A click requests the
 * permission and hands the outcome to a ReadPhoneStatePermissionCallback, which reads this
 * listener's activity and onGranted to continue.
 */
package com.alrerix.package_.permissioncallback;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;

public final class ReadPhoneStateDialogListener extends InfoDialog.ActionListener {

    public final Activity activity;
    /**
     * The callback uses this continuation on both outcomes: it runs it directly on denial and
     * passes it to the write-permission check on grant.
     */
    public final Runnable onGranted;

    public ReadPhoneStateDialogListener(final Activity activity, final Runnable onGranted) {
        this.activity = activity;
        this.onGranted = onGranted;
    }

    @Override
    public void onClick(View view) {
        PermissionUtil.requestPermission(activity, Manifest.permission.READ_PHONE_STATE,
                new ReadPhoneStatePermissionCallback(this));
    }

}
