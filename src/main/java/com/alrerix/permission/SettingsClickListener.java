/*
 * Positive-button click handler installed by DialogShowListener. It opens the permission settings
 * screen for the guidance fragment's activity, passing GuidanceDialogFragment's static mFailList,
 * which is read when the click happens.
 */
package com.alrerix.permission;

import android.view.View;

import com.alrerix.clogic.in.helper.permission.PermissionGuidanceUtil;
import com.alrerix.clogic.in.helper.permission.XXPermissions;

public class SettingsClickListener implements View.OnClickListener {
    public final DialogShowListener showListener;

    public SettingsClickListener(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {
        XXPermissions.startPermissionActivity(showListener.fragment.getActivity(), PermissionGuidanceUtil.GuidanceDialogFragment.mFailList);
    }
}
