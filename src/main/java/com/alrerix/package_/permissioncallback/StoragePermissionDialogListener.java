/*
 * Confirm handler for an InfoDialog about write storage. If the permission is already held or the
 * saved disable switch is set, it runs onGranted at once. Otherwise it passes onGranted to
 * PermissionUtil.requireWritePermission.
 */
package com.alrerix.package_.permissioncallback;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;

public final class StoragePermissionDialogListener extends InfoDialog.ActionListener {

    public final Activity activity;
    public final Runnable onGranted;

    public StoragePermissionDialogListener(final Activity activity,
                                           final Runnable onGranted) {
        this.activity = activity;
        this.onGranted = onGranted;
    }

    @Override
    public void onClick(View view) {
        boolean hasPermission = PermissionUtil.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean disableSwitch = SharedPreferenceHelper.getStorageDisableSwitch(activity);
        // Either condition alone skips the request. Only the case where the permission is not held
        // and the switch is off reaches requireWritePermission.
        if (hasPermission || disableSwitch) {
            onGranted.run();
            return;
        }
        PermissionUtil.requireWritePermission(activity, onGranted);
    }

}
