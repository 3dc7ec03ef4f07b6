/*
 * Dialog button handler that re-issues the permission request with the activity, permission list
 * and callback held by its owning PermissionRequestHandler.
 */
package com.alrerix.uc.permission;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PermissionRequestHandler owner;

    ConfirmClickListener(PermissionRequestHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.requestPermissions(owner.activity, owner.permissions, owner.callback);
    }
}
