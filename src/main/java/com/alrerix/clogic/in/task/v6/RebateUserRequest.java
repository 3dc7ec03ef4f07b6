/*
 * Describes the rebate user call, which reports a player's server and role (id, name and level) to
 * the rebate endpoint. The constructor takes the values once, buildRequestParams layers them over
 * the parameters RequestData supplies, and getRequestUrl selects the user action on the rebate
 * base URL.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateUserRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    
    public RebateUserRequest(Activity mContext, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestMap = super.buildRequestParams();
        // As in the store request, the user id is sent as rid. Every value passes through as
        // given, and roleLevel stays a string.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("servername", serverName);
        requestMap.putParameter("roleid", roleId);
        requestMap.putParameter("rolename", roleName);
        requestMap.putParameter("rolelevel", roleLevel);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return baseRebateUrl().concat("ct=rebatev6&ac=user");
    } 
}
