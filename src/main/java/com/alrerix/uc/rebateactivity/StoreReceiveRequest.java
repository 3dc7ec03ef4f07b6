/*
 * Builds the rebatev6 storeReceive request on the rebate URL, sending rid, hid, serverid,
 * servername, roleid, rolename and storeid taken from the constructor.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * Holds only the values it sends; each field is set once in the constructor and read once in
 * buildBaseParams.
 */
public class StoreReceiveRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String storeId;
    public StoreReceiveRequest(Activity ctx, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String storeid) {
        super(ctx);
        this.userId =userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.storeId = storeid;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // The seven keys are added after the base parameters, in field order, each copied
        // unchanged from the constructor.
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("servername", serverName);
        requestMap.put("roleid", roleId);
        requestMap.put("rolename", roleName);
        requestMap.put("storeid", storeId);
        return requestMap;
    }
    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=storeReceive");
    }
}
