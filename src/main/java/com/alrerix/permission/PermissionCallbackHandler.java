/*
 * Turns permission results into calls on the SDK's SWPermsCallback. A full grant calls
 * onPermissions, and a permanent denial opens the guidance that leads to settings. An ordinary
 * denial shows a dialog that cannot be cancelled, whose buttons either exit the game or request
 * the stored permissions again. The activity and permission array are kept so those dialog
 * listeners can reach them.
 */
package com.alrerix.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.alrerix.clogic.in.helper.permission.OnPermissionCallback;
import com.alrerix.clogic.in.helper.permission.PermissionGuidanceUtil;
import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

public final class PermissionCallbackHandler implements OnPermissionCallback{

    public final SWPermsCallback callback;
    public final Activity activity;
    public final String[] permissions;

    public PermissionCallbackHandler(SWPermsCallback callback, Activity activity , String[] permissions){

        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
    }
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant is ignored, so onPermissions fires only when every requested permission
        // has been granted.
        if(all) {
            callback.onPermissions();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            PermissionGuidanceUtil.GuidanceDialogFragment.showGotoSetting(activity,permissions,callback);
        }else {
            AlertDialog dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage("游戏运行需要一些必要的权限，请给予授权")
                    .setNegativeButton("取消", new ExitAppClickListener(this))
                    .setPositiveButton("申请", new RequestPermissionClickListener(this))
                    .create();
            dialog.show();
        }
    }
}
