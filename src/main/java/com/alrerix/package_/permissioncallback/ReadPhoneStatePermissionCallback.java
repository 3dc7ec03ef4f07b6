/*
 * Decides what follows the phone-state request started by ReadPhoneStateDialogListener, using that
 * listener's activity and continuation.
 */
package com.alrerix.package_.permissioncallback;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;

public class ReadPhoneStatePermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final ReadPhoneStateDialogListener parent;

    public ReadPhoneStatePermissionCallback(final ReadPhoneStateDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionDenied() {
        // On denial the IMEI disable switch is saved before the continuation runs, so the flag is
        // already stored when the continuation starts.
        SharedPreferenceHelper.saveImeiDisableSwitch(parent.activity, true);
        parent.onGranted.run();
    }

    @Override
    public void onPermissionGranted() {
        // On grant the write-storage check is chained next, and the continuation is handed to it
        // rather than run here.
        PermissionUtil.checkAndRequireWritePermission(parent.activity, parent.onGranted);
    }

}
