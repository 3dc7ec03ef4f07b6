/*
 * Requests runtime permissions through XXPermissions with a PermissionCallbackHandler built from
 * the caller's callback, and offers a non-cancelable dialog fragment that sends the user to
 * settings. showGotoSetting stores the failed permissions and callback in static fields before
 * showing the fragment, which reads them back. On each resume on Android M or later, the fragment
 * rechecks those permissions and, once none is denied, notifies the callback and closes.
 */
package com.alrerix.clogic.in.helper.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.alrerix.permission.PermissionCallbackHandler;
import com.alrerix.permission.GuidanceExitClickListener;
import com.alrerix.permission.DialogShowListener;
import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

/**
 * 动态权限引导设置工具
 */

public class PermissionGuidanceUtil {

    /**
     * 申请权限
     * @param activity
     * @param permissions
     */
    public static void request(Activity activity, String[] permissions, SWPermsCallback outerCallback){
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new PermissionCallbackHandler(outerCallback,activity,permissions));
    }

    public static class GuidanceDialogFragment extends DialogFragment {

        /**
         * Static so the framework-created fragment can reach them; a later showGotoSetting call
         * replaces the values for any fragment still shown.
         */
        public static SWPermsCallback SWPermsCallback;
        public static List<String> mFailList;

        public static void showGotoSetting(final Activity activity , final List<String> failList, SWPermsCallback outerCallback) {
            mFailList = failList;
            SWPermsCallback = outerCallback;
            final GuidanceDialogFragment gotoSetDialog = new GuidanceDialogFragment();
            gotoSetDialog.setCancelable(false);
            gotoSetDialog.show(activity.getFragmentManager(), "showGotoSetting");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage("权限被拒绝，请前往设置－>权限管理，设置允许后才能正常运行游戏")
                    .setNegativeButton("取消", new GuidanceExitClickListener(this))
                    .setPositiveButton("去设置", null)
                    .create();
            // The positive button gets no listener above; DialogShowListener receives this
            // fragment and the dialog once it is shown.
            dialog.setOnShowListener(new DialogShowListener(this,dialog));
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();
            // checkSelfPermission on Activity exists only from API 23, so earlier versions skip
            // the check and the dialog stays open.
            if (SWPermsCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String s : mFailList) {
                    if (getActivity().checkSelfPermission(s) == PackageManager.PERMISSION_DENIED) {
                        // One permission still denied keeps the dialog up until the next resume,
                        // for example after returning from settings.
                        return;
                    }
                }
                SWPermsCallback.onPermissions();
                dismiss();
            }
        }
    }
}
