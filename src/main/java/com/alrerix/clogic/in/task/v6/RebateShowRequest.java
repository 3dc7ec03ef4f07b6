/*
 * Builds the request for the rebatev6 show action on the rebate base URL, sending user id, hid,
 * server id, role id and type id as rid, hid, serverid, roleid and typeid.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateShowRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String roleId;
    public String typeId;

    public RebateShowRequest(Activity mContext, String userId, String hid, String serverId, String roleId, String typeId) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
        this.typeId = typeId;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("roleid", roleId);
        // The field is typeId but goes out under the lower-case key typeid, the same key
        // RebateExchangeRequest uses.
        requestMap.putParameter("typeid", typeId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=show");
    }
}
