/*
 * Receives the result of the request started in PermissionHelper and routes it. Success reaches
 * the SDK callback only when all permissions were granted. A denial flagged never opens the
 * go-to-settings dialog, and any other denial shows a prompt to request again.
 */
package com.alrerix.uc.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

final class PermissionRequestHandler implements PermissionCallback {

	final SWPermsCallback callback;
	final Activity activity;
	final String[] permissions;
	
	PermissionRequestHandler(SWPermsCallback callback,Activity activity,String[] permissions) {
		this.callback = callback;
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
    public void onGranted(List<String> accessPermissions, boolean all) {
        // A partial grant does not invoke the callback here.
        if (all){
        	callback.onPermissions();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            // Only the denied list is passed on, so the settings dialog later checks just those
            // permissions.
            PermissionHelper.GotoSettingDialogFragment.showGotoSettingDialog(activity,permissions,callback);
        } else {
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setCancelable(false)
            .setTitle("权限申请")
            .setMessage("游戏运行需要一些必要的权限，请给予授权")
            .setNegativeButton("取消",new ExitClickListener(this))
            .setPositiveButton("申请",new ConfirmClickListener(this))
            .create()
            .show();
        }
    }
}
