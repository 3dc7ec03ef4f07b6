/*
 * Dialog button handler that ends the app's processes through ProcessUtil using the owning
 * PermissionRequestHandler's activity; which button was pressed is ignored.
 */
package com.alrerix.uc.permission;

import android.content.DialogInterface;

import com.alrerix.uc.util2.ProcessUtil;

class ExitClickListener implements DialogInterface.OnClickListener {
    final PermissionRequestHandler owner;

    ExitClickListener(PermissionRequestHandler permissionRequestHandler) {
        owner = permissionRequestHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProcessUtil.killAppProcesses(owner.activity);
    }
}
