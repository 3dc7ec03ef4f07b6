/*
 * Deferred step that asks a permission fragment to request dangerous permissions. If the task runs
 * after the fragment has been removed, it does nothing.
 */
package com.alrerix.permission;

import com.alrerix.clogic.in.helper.permission.PermissionFragment;

public class PermissionRequestTask implements Runnable {

    public final PermissionFragment fragment;

    public PermissionRequestTask(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.requestDangerousPermission();
    }
}
