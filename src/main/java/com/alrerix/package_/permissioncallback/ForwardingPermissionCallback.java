/*
 * Relays both permission outcomes unchanged to the callback held by a RemindPermissionCallback.
 * That class hands one of these to remindPermissionUsage, so the reminder's result reaches the
 * caller it wraps.
 */
package com.alrerix.package_.permissioncallback;

import com.alrerix.clogic.in.helper.PermissionUtil;

public class ForwardingPermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final RemindPermissionCallback parent;

    public ForwardingPermissionCallback(final RemindPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionDenied() {
        parent.callback.onPermissionDenied();
    }

    @Override
    public void onPermissionGranted() {
        parent.callback.onPermissionGranted();
    }

}
