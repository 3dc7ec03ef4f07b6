/*
 * Wraps a caller's permission callback so that a denial is not final. On denial it shows a usage
 * reminder with the rationale for the same permission, and a ForwardingPermissionCallback carries
 * the reminder's outcome to the wrapped callback. A grant goes straight through.
 */
package com.alrerix.package_.permissioncallback;

import android.app.Activity;

import com.alrerix.clogic.in.helper.PermissionUtil;

public final class RemindPermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final PermissionUtil.IOnPermissionCallback callback;

    public final Activity activity;
    public final String permission;
    public final String rationale;

    public RemindPermissionCallback(final PermissionUtil.IOnPermissionCallback callback, final Activity activity,
            final String permission, final String rationale) {
        this.callback = callback;
        this.activity = activity;
        this.permission = permission;
        this.rationale = rationale;
    }

    @Override
    public void onPermissionDenied() {
        // A new forwarder is built for each denial. It reads callback from this object when the
        // reminder finishes.
        PermissionUtil.remindPermissionUsage(activity, permission, rationale,
                new ForwardingPermissionCallback(this));
    }

    @Override
    public void onPermissionGranted() {
        // If no callback was supplied, a grant is dropped without any effect.
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

}
