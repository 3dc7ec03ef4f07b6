/*
 * Collects permission names on a builder and, on request, either answers at once or passes a copy
 * of the list to PermissionFragment, which reports later. A builder is made per request through
 * with(), and request() is the last call.
 */
package com.alrerix.clogic.in.helper.permission;

import android.app.Activity;

import com.alrerix.uc.permission.PermissionRequest;
import com.alrerix.uc.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a runtime permission request: with(activity).permission(...).request(callback).
 * Permissions already granted are answered at once; the rest are asked through a
 * PermissionFragment.
 */
public final class XXPermissions {

    private final Activity activity;
    /**
     * Filled by permission() calls in the order they are made; addAll keeps duplicates.
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(PermissionUtils.toPermissionList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // If there is no activity, or the activity is finishing, the call returns and the callback
        // is never invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Here the callback is called directly, so it must not be null. It receives the builder's
        // own list.
        if (PermissionUtils.isAllGranted(activity, permissions)) {
            callback.onGranted(permissions, true);
            return;
        }
        // A copy goes into the fragment arguments, so later permission() calls on this builder do
        // not change a running request.
        PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), callback);
    }

    /**
     * Opens the settings page for the permissions, as PermissionRequest does.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        PermissionRequest.requestPermissionList(activity, permissions);
    }
}
