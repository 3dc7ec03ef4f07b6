/*
 * Click listener that re-sends a role report. RoleInfoCallback invokes it through the SDK's
 * pendingRoleReport once an earlier report's reply arrives.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.out.SWRole;

/**
 * 内部类：角色上报的点击监听
 * 说明：清空待执行的点击监听后重新上报角色
 */
class RoleClickListener implements View.OnClickListener {
    final AlreRix sdk;
    final Activity activity;
    final SWRole role;

    RoleClickListener(AlreRix sdk, Activity activity, SWRole role) {
        this.sdk = sdk;
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        // Cleared first because RoleInfoCallback replays pendingRoleReport whenever it is
        // non-null. Left set, the new report's reply would run this same listener again.
        sdk.pendingRoleReport = null;
        sdk.reportRole(activity, role);
    }
}
