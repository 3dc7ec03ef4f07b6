/*
 * Builds the request for the rebatev6 exchangeLog action on the rebate base URL, sending user id,
 * hid, server id and role id as rid, hid, serverid and roleid.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateExchangeLogRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String roleId;

    public RebateExchangeLogRequest(Activity mContext, String userId, String hid, String serverId, String roleId) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
    }

    @Override
    public RequestMap buildRequestParams() {

        // The four keys are added to the map the parent builds.
        RequestMap requestMap = super.buildRequestParams();

        // Only these four values are sent; server and role names are not part of this action.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("roleid", roleId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=exchangeLog");
    }
}
