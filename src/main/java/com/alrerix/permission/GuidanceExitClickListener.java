/*
 * Dialog click handler that exits the game process through SWAppUtil, using the guidance
 * fragment's activity. The activity is read when the click happens, so it is the fragment's host
 * at that moment, not at construction.
 */
package com.alrerix.permission;

import android.content.DialogInterface;

import com.alrerix.clogic.in.helper.SWAppUtil;
import com.alrerix.clogic.in.helper.permission.PermissionGuidanceUtil;

public class GuidanceExitClickListener implements DialogInterface.OnClickListener {


    public final PermissionGuidanceUtil.GuidanceDialogFragment fragment;

    public GuidanceExitClickListener(PermissionGuidanceUtil.GuidanceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SWAppUtil.exitGameProcess(fragment.getActivity());
    }
}
