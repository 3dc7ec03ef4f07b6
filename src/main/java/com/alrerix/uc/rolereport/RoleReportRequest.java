/*
 * Builds a role report request from an SWRole. The parameters carry rid plus the role's id, name,
 * level, server id and name, and vip level. The role's report type picks the create, login or
 * level action on the common URL.
 */
package com.alrerix.uc.rolereport;

import android.app.Activity;

import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

public class RoleReportRequest extends RequestBuilder {
    private final SWRole role;
    private final int reportType;

    public RoleReportRequest(Activity activity, SWRole role) {
        super(activity);
        this.role = role;
        // The report type is read once here, so changing it on the role afterwards does not change
        // the path. A null role throws NullPointerException at this line.
        this.reportType = role.getReportType();
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();

        SWUser loginBokUser = SessionManager.getInstance().getUser();
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid", rid);

        requestMap.put("roleid", role.getRoleId());
        requestMap.put("rolename", role.getRoleName());
        requestMap.put("rolelevel", role.getLevel());
        requestMap.put("serverid", role.getServerId());
        requestMap.put("servername", role.getServerName());
        requestMap.put("viplevel", role.getVip());

        return requestMap;
    }

    @Override
    public String getApiPath() {
        String diffUrlWithReportType = getCommonUrl();
        int reportType = this.reportType;
        SWRole role = this.role;
        // Types 1, 2 and 3 map to create, login and level, so 2 gives ct=role&ac=login; any other
        // value returns the common URL with no action appended.
        if (reportType == 1) {
            diffUrlWithReportType = diffUrlWithReportType.concat("ct=role&ac=create");
        } else if (reportType == 2) {
            diffUrlWithReportType = diffUrlWithReportType.concat("ct=role&ac=login");
        } else if (reportType == 3) {
            diffUrlWithReportType = diffUrlWithReportType.concat("ct=role&ac=level");
        }
        return diffUrlWithReportType;
    }

}
