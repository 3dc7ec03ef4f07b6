/*
 * start adds a fragment with no view whose arguments hold the permissions and the request code.
 * onResume sends the system request once. onRequestPermissionsResult removes the fragment, splits
 * the answer into granted and denied lists and calls the PermissionCallback.
 */
package com.alrerix.uc.permission;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks the system for the permissions in its arguments once it resumes,
 * reports the answer to the callback and removes itself.
 */
public final class PermissionRequester extends Fragment {

    public static final String KEY_PERMISSIONS = "permissions";
    public static final String KEY_REQUEST_CODE = "request_code";

    /**
     * Set only in memory and not in the arguments, so a fragment that the system recreates has no
     * callback and drops the result.
     */
    private PermissionCallback callback;
    /**
     * Stops the request from being sent again on later resumes, such as the one after the
     * permission dialog closes.
     */
    private boolean requested;

    public static void start(FragmentActivity activity, ArrayList<String> permissions, PermissionCallback callback) {
        PermissionRequester fragment = new PermissionRequester();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PERMISSIONS, permissions);
        bundle.putInt(KEY_REQUEST_CODE, PermissionRequest.REQUEST_CODE);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        // commitAllowingStateLoss lets start run even after the activity has saved its state. The
        // tag is the fragment's own toString, so every call adds a separate fragment.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            startPermissionRequest();
        }
    }

    public void startPermissionRequest() {
        Bundle arguments = getArguments();
        ArrayList<String> permissions = arguments.getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), arguments.getInt(KEY_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != getArguments().getInt(KEY_REQUEST_CODE)) {
            return;
        }
        PermissionCallback cb = callback;
        // Cleared before any callback runs, so each requester delivers its answer at most once.
        callback = null;
        FragmentActivity activity = getActivity();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (cb == null || activity == null) {
            return;
        }
        List<String> granted = PermissionUtils.filterResults(permissions, grantResults, true);
        List<String> denied = PermissionUtils.filterResults(permissions, grantResults, false);
        // When all are granted, only onGranted(…, true) runs. Otherwise onDenied comes first, then
        // onGranted(…, false) if anything was granted. For example, asking for A and B with only A
        // granted calls onDenied([B], …) and then onGranted([A], false).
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
