/*
 * Callback that turns a permission pre-check result back into a request from a PermissionRequester
 * fragment: on a full grant, or on any denial, the fragment requests the stored permission list
 * with the request code from its arguments. Nothing happens if the fragment is detached or has no
 * arguments, and a partial grant is ignored.
 */
package com.alrerix.uc.permission;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

class FragmentPermissionCallback implements PermissionCallback {

    final ArrayList permissions;
    final PermissionRequester fragment;

    FragmentPermissionCallback(PermissionRequester requester, ArrayList arrayList) {
        fragment = requester;
        permissions = arrayList;
    }

    @Override
    public void onGranted(List<String> list, boolean all) {
        if (all && fragment.isAdded()) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                Fragment target;
                ArrayList permissionList;
                int size;
                int requestCode;
                target = fragment;
                permissionList = permissions;
                size = permissionList.size();
                // Bundle.getInt returns 0 when "request_code" is absent, so 0 becomes the request
                // code.
                requestCode = bundle.getInt("request_code");
                target.requestPermissions((String[]) permissionList.toArray(new String[size - 1]), requestCode);
            }
        }
    }

    @Override
    public void onDenied(List<String> list, boolean never) {
        if (fragment.isAdded()) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                Fragment target = fragment;
                ArrayList permissionList = permissions;
                int size = permissionList.size();
                int requestCode = bundle.getInt("request_code");
                target.requestPermissions((String[]) permissionList.toArray(new String[size - 1]), requestCode);
            }
        }
    }
}
