/*
 * Starts a permission request whose result goes to PermissionRequestHandler, and provides the
 * non-cancelable dialog shown when permissions were denied for good. The dialog's data lives in
 * static fields that showGotoSettingDialog sets before the fragment is shown. As a result,
 * onCreateDialog, onResume and the button listeners all read the list and callback from the latest
 * call. Each onResume checks the list again, and once no permission is denied it reports success
 * and dismisses.
 */
package com.alrerix.uc.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

public class PermissionHelper {

    public static void requestPermissions(Activity act,String[] perms,SWPermsCallback callback) {
    	PermissionRequest.ofContext(act).addPermissions(perms).request(new PermissionRequestHandler(callback, act, perms));
    }

    public static class GotoSettingDialogFragment extends DialogFragment {
        
        /**
         * GotoSettingConfirmListener reads this list too. Being static, it is shared by every
         * instance, and each showGotoSettingDialog call overwrites it.
         */
        static  List<String> failedPermissions;
        private static SWPermsCallback callback;
        
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        	AlertDialog alertDialog =  new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
        	.setCancelable(false)
        	.setTitle("权限申请")
        	.setMessage("权限被拒绝，请前往设置－>权限管理，设置允许后才能正常运行游戏")
        	.setNegativeButton("取消",new GotoSettingCancelListener(this))
        	.setPositiveButton("去设置",null)
        	.create();
        	alertDialog.setOnShowListener(new DialogShowListener(this,alertDialog));
        	return alertDialog;
        }

        @Override
        public void onResume() {
        	super.onResume();
        	// If no callback has been set, there is nothing to report or dismiss.
        	if(null==callback)return;
        	// Below API 23 this check is skipped, so the dialog stays up and the callback is never
        	// invoked.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        		for(String failedPermission : failedPermissions){
            		// 仍有权限未授予，对话框保持显示
            		if (getActivity().checkSelfPermission(failedPermission) == PackageManager.PERMISSION_DENIED) {
            			return;
            		}
            	}
        		callback.onPermissions();
            	dismiss();
        	} 
        }
        
        public static void showGotoSettingDialog(Activity activity,List<String> failedPermissions,SWPermsCallback callback) {
        	GotoSettingDialogFragment.failedPermissions = failedPermissions;
        	GotoSettingDialogFragment.callback = callback;
        	GotoSettingDialogFragment guidanceDialogFragment = new GotoSettingDialogFragment();
        	guidanceDialogFragment.setCancelable(false);
        	guidanceDialogFragment.show(activity.getFragmentManager(), "showGotoSetting");
        }
    }
}
