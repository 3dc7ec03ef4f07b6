/*
 * Handles the role-report reply. On success it clears the in-progress flag and sets pendingFlag.
 * It then selects the role's server when it differs from the last checked one and caches the role
 * details per user while rebate is enabled. After that it replays any queued report, and for
 * report type 2 hides the float unless ageType is "0". On failure it only logs, clears the
 * in-progress flag and replays the queued report.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.floating.FloatWindowManager;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

import org.json.JSONObject;

/**
 * 内部类：角色信息上报接口回调
 */
class RoleInfoCallback implements ICallback<String> {
    final AlreRix sdk;
    final SWRole role;
    final Activity activity;

    RoleInfoCallback(AlreRix sdk, SWRole role, Activity activity) {
        this.sdk = sdk;
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        Log.i("sw_role_info_tag", result);
        // Reset first so that a replayed report below is not seen as overlapping this one.
        sdk.roleReportInProgress = false;
        sdk.pendingFlag = true;
        // 更新last缓存; serverId为空则不更新
        String serverId = role.getServerId();
        // Skipped for an empty serverId or one equal to the last checked id. For example, "s1"
        // against a last id of "s1" does not call selectServer again.
        if (!TextUtils.isEmpty(serverId)
                && !serverId.equals(SessionManager.getInstance().getLastCheckServerId())) {
            sdk.selectServer(activity, serverId);
        }
        // 返利开启，缓存角色上报信息
        if(SessionManager.getInstance().isRebateEnabled()) {
            try {
                JSONObject roleReportInfo = new JSONObject();
                roleReportInfo.put("roleId", role.getRoleId());
                roleReportInfo.put("roleName", role.getRoleName());
                roleReportInfo.put("serverId", role.getServerId());
                roleReportInfo.put("serverName", role.getServerName());
                roleReportInfo.put("level", role.getLevel());
                SWUser user = SessionManager.getInstance().getUser();
                if (user != null) {
                    SpUtils.setRebateInfo(activity, user.getUserId(), roleReportInfo.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A role report queued during a report is replayed once it finishes, on success or failure.
        // RoleClickListener clears it before reporting again.
        if (sdk.pendingRoleReport != null) { // 执行待处理的点击监听
            sdk.pendingRoleReport.onClick(null);
        }
        // 上报类型为2且ageType不为0时执行
        int reportType = role.getReportType();
        // Only report type 2 can hide the float. A null ageType also hides it, because it is not
        // equal to "0".
        if (reportType == 2) {
            String ageType = SessionManager.getInstance().getAgeType();
            if(!"0".equals(ageType)){
                FloatWindowManager.hideFloatAsync(activity);
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {
        // A null error bundle is not logged, but the flags and the replay below still run.
        if (null != error) {
            Log.e("sw_role_info_tag", error.toString());
        }
        // Unlike success, failure leaves pendingFlag as it was and does not select a server.
        sdk.roleReportInProgress = false;
        if (sdk.pendingRoleReport != null) { // 执行待处理的点击监听
            sdk.pendingRoleReport.onClick(null);
        }
    }
}
