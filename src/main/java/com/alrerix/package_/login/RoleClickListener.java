/*
 * Holds a role to submit later. When clicked, for instance by RoleInfoCallback with a null view,
 * it submits the stored role.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.out.SWRole;

public class RoleClickListener implements View.OnClickListener {
    public final AlreRix sdk;
    public final Activity activity;
    public final SWRole role;

    public RoleClickListener(AlreRix sdk, Activity activity, SWRole role) {
        this.sdk = sdk;
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        // The field is cleared before submitting, so the answer to this submission does not run
        // this listener again.
        sdk.roleClickListener = null;
        sdk.submitRoleInfo(activity, role);
    }
}
