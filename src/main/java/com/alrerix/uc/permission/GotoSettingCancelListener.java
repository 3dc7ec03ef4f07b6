package com.alrerix.uc.permission;

import android.content.DialogInterface;

import com.alrerix.uc.util2.ProcessUtil;

class GotoSettingCancelListener implements DialogInterface.OnClickListener {
	
	final PermissionHelper.GotoSettingDialogFragment fragment;
	
	GotoSettingCancelListener(PermissionHelper.GotoSettingDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling the settings dialog ends the app's processes instead of continuing without
		// permissions.
		ProcessUtil.killAppProcesses(fragment.getActivity());
	}

}
