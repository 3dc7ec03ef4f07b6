/*
 * Once the guidance dialog is shown, swaps the handler on its positive button so that clicks go to
 * SettingsClickListener.
 */
package com.alrerix.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alrerix.clogic.in.helper.permission.PermissionGuidanceUtil;

/**
 * Replaces the positive button's handler so that clicking it opens the permission settings.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {

    public final PermissionGuidanceUtil.GuidanceDialogFragment fragment;
    public final AlertDialog dialog;

    public DialogShowListener(PermissionGuidanceUtil.GuidanceDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Dialog buttons can be fetched only after show, which is why this runs in onShow. It uses
        // the stored dialog, not the parameter, and this listener replaces the builder's handler,
        // so clicking does not dismiss the dialog.
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SettingsClickListener(this));
    }
}
