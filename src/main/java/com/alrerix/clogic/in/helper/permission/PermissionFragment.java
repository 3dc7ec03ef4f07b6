/*
 * Runs one runtime-permission request through a fragment with no view: beginRequest puts the
 * permission list and request code into the arguments and adds the fragment, onResume sends the
 * system request once, and onRequestPermissionsResult removes the fragment and reports to the
 * callback. The callback is held only in a field, not in the arguments, and is cleared on the
 * first matching result, so it serves one result only.
 */
package com.alrerix.clogic.in.helper.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.alrerix.uc.permission.PermissionRequest;
import com.alrerix.uc.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment behind XXPermissions: asks the system for the permissions in its arguments
 * once it resumes, reports the answer to the callback and removes itself.
 */
public final class PermissionFragment extends Fragment {

    public static final String KEY_PERMISSIONS = "permissions";
    public static final String KEY_REQUEST_CODE = "request_code";

    private OnPermissionCallback callback;
    /**
     * Set on the first resume. The system dialog pauses and resumes the host, and without this
     * flag each resume would ask again.
     */
    private boolean requested;

    public static void beginRequest(Activity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PERMISSIONS, permissions);
        bundle.putInt(KEY_REQUEST_CODE, PermissionRequest.REQUEST_CODE);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        // The tag is the fragment's own toString.
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            requestDangerousPermission();
        }
    }

    public void requestDangerousPermission() {
        Bundle arguments = getArguments();
        ArrayList<String> permissions = arguments.getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), arguments.getInt(KEY_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result with any other request code is ignored and leaves the fragment attached.
        if (requestCode != getArguments().getInt(KEY_REQUEST_CODE)) {
            return;
        }
        OnPermissionCallback cb = callback;
        callback = null;
        // The activity is read before the removal is scheduled, so the never-ask-again check below
        // still has one.
        Activity activity = getActivity();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (cb == null || activity == null) {
            return;
        }
        List<String> granted = PermissionUtils.filterResults(permissions, grantResults, true);
        List<String> denied = PermissionUtils.filterResults(permissions, grantResults, false);
        // Worked case: A and B are asked and only A is granted. onDenied([B], ...) runs first,
        // then onGranted([A], false). The flag is true only when nothing was denied.
        if (denied.isEmpty()) {
            cb.onGranted(granted, true);
            return;
        }
        cb.onDenied(denied, PermissionUtils.isNeverAskAgain(activity, denied));
        if (!granted.isEmpty()) {
            cb.onGranted(granted, false);
        }
    }
}
