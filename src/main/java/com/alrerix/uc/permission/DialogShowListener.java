/*
 * Once the go-to-settings dialog is shown, it swaps the positive button's click handler for one
 * that requests the denied permissions again, so that tapping it leaves the dialog open.
 */
package com.alrerix.uc.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	
	
	final PermissionHelper.GotoSettingDialogFragment fragment;
	final AlertDialog dialog;
	
	DialogShowListener (PermissionHelper.GotoSettingDialogFragment fragment,AlertDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// 替换“去设置”按钮的点击处理，点击后对话框不会自动关闭
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new GotoSettingConfirmListener(this));
	}

}
