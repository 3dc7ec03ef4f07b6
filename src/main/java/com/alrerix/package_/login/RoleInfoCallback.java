/*
 * Handles the reply to a role-info submission. On success it marks the role as submitted and, when
 * rebate status is on, stores the role for rebates and checks the rebate display. It then runs any
 * pending roleClickListener and may remove the age-type window. On failure it only clears
 * canSubmitRoleInfo and runs the pending listener.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;

import org.json.JSONObject;

public class RoleInfoCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final SWRole role;
    public final Activity activity;

    public RoleInfoCallback(AlreRix sdk, SWRole role, Activity activity) {
        this.sdk = sdk;
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onPositive(String ret) {
        Log.i("sw_role_info_tag", ret);
        sdk.canSubmitRoleInfo = false;
        sdk.haveSubmitRoleInfo = true;
        // The role JSON is saved under the logged-in user's id. With no logged-in user, or after a
        // JSON error, nothing is saved, but checkShowRebate still runs.
        if (RuntimeCacheHelper.getInstance().isRebateStatus()){
            try {
                JSONObject roleJson = new JSONObject();
                roleJson.put("roleId",role.getRoleId());
                roleJson.put("roleName",role.getRoleName());
                roleJson.put("serverId",role.getServerId());
                roleJson.put("serverName",role.getServerName());
                roleJson.put("level",role.getLevel());
                SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
                if (loginSwUser != null){
                    SharedPreferenceHelper.setRebateNeededRoleInfo(activity,loginSwUser.getUserId(),roleJson.toString());
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            sdk.checkShowRebate(activity);

        }
        if (sdk.roleClickListener != null) {
            // The pending listener gets a null view. RoleClickListener clears this field before it
            // submits, so the chain runs once per queued role.
            sdk.roleClickListener.onClick(null);
        }
        // With report type 2, the window is removed unless the cached age type is "0". A null age
        // type, meaning none was cached, also removes it.
        if (role.getReportType() == 2 && !"0".equals(RuntimeCacheHelper.getInstance().getAgeType())){
            AgeTypeFloatingWindowManager.removeSmallWindow(activity);
        }

    }

    @Override
    public void onNegative(Bundle bundle) {
        if (bundle != null) {
            Log.e("sw_role_info_tag", bundle.toString());
        }
        // On failure haveSubmitRoleInfo stays unchanged; only canSubmitRoleInfo is reset.
        sdk.canSubmitRoleInfo = false;
        if (sdk.roleClickListener != null) {
            sdk.roleClickListener.onClick(null);
        }
    }
}
