/*
 * Builds the rebatev6 exchangeConfGrabAli request on the rebate URL. It sends the user id as rid,
 * the hid, the server and role identity, and a confid, each copied unchanged from the constructor
 * into the base parameter map.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class ExchangeConfGrabAliRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String confId;
    /**
     * Argument order matters because every argument is a String: swapping roleName and roleLevel,
     * or serverId and serverName, still compiles but sends values under the wrong keys.
     */
    public ExchangeConfGrabAliRequest(Activity ctx, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String confid) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.confId = confid;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("servername", serverName);
        requestMap.put("roleid", roleId);
        requestMap.put("rolename", roleName);
        requestMap.put("rolelevel", roleLevel);
        // confid is the only key beyond the shared identity set.
        requestMap.put("confid", confId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=exchangeConfGrabAli");
    }
}
