/*
 * Builds the request for the rebatev6 storeReceive action on the rebate base URL. It sends the
 * user id, hid, server id and name, role id and name, and storeid, all stored as strings at
 * construction; unlike the receive and exchange requests it sends no rolelevel.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateStoreReceiveRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    /**
     * Stored as given and sent under the storeid key.
     */
    public String storeid;

    // roleLevel 参数未被使用
    public RebateStoreReceiveRequest(Activity mContext, String userId, String hid, String serverId, String serverName, String roleId, String roleName,
                                     String roleLevel,
                                     String storeid) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.storeid = storeid;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        // Server and role values follow rid and hid, and storeid comes last; every key is added
        // after the parent's common parameters.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);

        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("servername", serverName);
        requestMap.putParameter("roleid", roleId);
        requestMap.putParameter("rolename", roleName);

        requestMap.putParameter("storeid", storeid);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=storeReceive");
    }
}
