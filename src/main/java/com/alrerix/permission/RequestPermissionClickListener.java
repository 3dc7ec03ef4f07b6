/*
 * Positive-button handler of the rationale dialog. It starts the request again through
 * PermissionGuidanceUtil with the handler's activity, its original permission array and the SDK
 * callback, so the whole set is requested again.
 */
package com.alrerix.permission;

import android.content.DialogInterface;

import com.alrerix.clogic.in.helper.permission.PermissionGuidanceUtil;

public class RequestPermissionClickListener implements DialogInterface.OnClickListener {

    public final PermissionCallbackHandler handler;

    public RequestPermissionClickListener(PermissionCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionGuidanceUtil.request(handler.activity,handler.permissions,handler.callback);
    }
}
