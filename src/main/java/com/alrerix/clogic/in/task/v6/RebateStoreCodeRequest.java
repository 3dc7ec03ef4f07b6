/*
 * Builds the request for the rebatev6 storeCode action on the rebate base URL, sending the user
 * id, hid, server id and role id given at construction.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateStoreCodeRequest extends RequestData {

    /**
     * Fields are public and mutable; the values present when buildRequestParams runs are the ones
     * sent.
     */
    public String userId;
    public String hid;
    public String serverId;
    public String roleId;

    public RebateStoreCodeRequest(Activity mContext, String userId, String hid, String serverId, String roleId) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        // Same four keys as RebateExchangeLogRequest; only the action differs.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("roleid", roleId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=storeCode");
    }
}
