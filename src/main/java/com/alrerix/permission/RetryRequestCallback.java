/*
 * Callback for a permission request made in stages. When the earlier stage is denied, or fully
 * granted, it has the fragment request the stored permission list, using the request code from the
 * fragment's arguments. Both paths stop if the fragment is no longer added or has no arguments.
 */
package com.alrerix.permission;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.permission.OnPermissionCallback;
import com.alrerix.clogic.in.helper.permission.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the remaining permissions again from the fragment.
 */
public class RetryRequestCallback implements OnPermissionCallback {

    public final PermissionFragment fragment;
    public final ArrayList permissions;

    public RetryRequestCallback(PermissionFragment fragment, ArrayList permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (!fragment.isAdded()) {
            return;
        }
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            return;
        }
        // The array passed in is one element shorter than the list, so toArray allocates a new
        // array of full size and every stored permission is included.
        fragment.requestPermissions(
                (String[]) this.permissions.toArray(new String[this.permissions.size() - 1]),
                arguments.getInt("request_code"));
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Unlike onDenied, a partial grant does nothing here.
        if (all && fragment.isAdded()) {
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                return;
            }
            fragment.requestPermissions(
                    (String[]) this.permissions.toArray(new String[this.permissions.size() - 1]),
                    arguments.getInt("request_code"));
        }
    }
}
