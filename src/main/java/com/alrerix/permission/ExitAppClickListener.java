/*
 * Negative-button handler for the rationale dialog that PermissionCallbackHandler builds. Clicking
 * it exits the game process through SWAppUtil, using that handler's activity.
 */
package com.alrerix.permission;

import android.content.DialogInterface;

import com.alrerix.clogic.in.helper.SWAppUtil;

public class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final PermissionCallbackHandler handler;

    public ExitAppClickListener(PermissionCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SWAppUtil.exitGameProcess(handler.activity);
    }
}
