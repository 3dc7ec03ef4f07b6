/*
 * Backs the two buttons of a CustomDialog that asks for one permission. Confirming starts the
 * runtime request through PermissionUtil with the given callback. Cancelling reports denial to
 * that same callback, so the caller gets its answer through one callback either way.
 */
package com.alrerix.package_.permissioncallback;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.widget.CustomDialog;

public final class PermissionDialogListener extends CustomDialog.ActionListener {

    public final Activity activity;
    public final String permission;
    public final PermissionUtil.IOnPermissionCallback callback;

    public PermissionDialogListener(final Activity activity, final String permission,
            final PermissionUtil.IOnPermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        PermissionUtil.requestPermission(activity, permission, callback);
    }

    @Override
    public void onCancel(View view) {
        // Cancelling makes no request at all. The callback is called without a null check, so it
        // must be set.
        callback.onPermissionDenied();
    }

}
