/*
 * Wraps a caller's callback for requestPermissionWithRationale: a grant passes straight through,
 * while a denial goes to the rationale dialog.
 */
package com.alrerix.uc.util2;

import android.app.Activity;

final class RationaleCallback implements PermissionUtils.PermissionCallback {

    final PermissionUtils.PermissionCallback callback;
    final Activity activity;
    final String rejectRemindText;
    final String permission;

    RationaleCallback(PermissionUtils.PermissionCallback callback, Activity activity, String rejectRemindText,
                      String permission) {
        this.callback = callback;
        this.activity = activity;
        this.rejectRemindText = rejectRemindText;
        this.permission = permission;
    }

    @Override
    public void onGranted() {
        // 权限通过
        if (null != callback) {
            callback.onGranted();
        }
    }

    /**
     * The forwarder makes the retry from the dialog report directly to the caller, so a second
     * denial does not show the dialog again.
     */
    @Override
    public void onDenied() {
        // 权限被拒,判断是否选择了（不再询问）
        PermissionUtils.showRationaleDialog(activity, rejectRemindText, permission,
                new RationaleCallbackForwarder(this));
    }
}
