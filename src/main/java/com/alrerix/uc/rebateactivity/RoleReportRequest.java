/*
 * Builds the role report request for the rebate service. It takes the base request parameters and
 * adds user, server and role details, then targets the rebate URL with the user action.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class RoleReportRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public RoleReportRequest(Activity activity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        super(activity);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // The user id is sent under the key rid, not userId, and the other fields go out under
        // their own lower-case keys.
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("servername", serverName);
        requestMap.put("roleid", roleId);
        requestMap.put("rolename", roleName);
        requestMap.put("rolelevel", roleLevel);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        // The query is appended to getRebateUrl() as it is, with no separator added here.
        return getRebateUrl().concat("ct=rebatev6&ac=user");
    }
}
