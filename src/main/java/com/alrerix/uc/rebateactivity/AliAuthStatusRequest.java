/*
 * Builds the rebatev6 authStatus query on the rebate URL from a user, server and role identity
 * passed in at construction. Each of the seven values is copied unchanged into the parameter map
 * under its lowercase key.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class AliAuthStatusRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * The serverName argument is the server name and is sent under servername. roleLevel is a
     * String and is passed through unchanged.
     */
    public AliAuthStatusRequest(Activity ctx, String userId, String hid, String serverId, String serverName, String roleid, String rolename, String rolelevel) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleid;
        this.roleName = rolename;
        this.roleLevel = rolelevel;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // The key strings differ from the field names (userId becomes rid, roleId becomes roleid).
        // The fields can be renamed freely, but these strings must match what the server reads.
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
        return getRebateUrl().concat("ct=rebatev6&ac=authStatus");
    }
}
