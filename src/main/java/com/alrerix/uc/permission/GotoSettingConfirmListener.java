package com.alrerix.uc.permission;

import android.view.View;

class GotoSettingConfirmListener implements View.OnClickListener {

	final DialogShowListener dialogListener;
	
	GotoSettingConfirmListener(DialogShowListener dialogListener){
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the static list, so this asks for whatever the latest showGotoSettingDialog call
		// stored.
		PermissionRequest.requestPermissionList(dialogListener.fragment.getActivity(), PermissionHelper.GotoSettingDialogFragment.failedPermissions);
	}
    
}
