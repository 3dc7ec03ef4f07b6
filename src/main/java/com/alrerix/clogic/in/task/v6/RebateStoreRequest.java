/*
 * Describes one rebate store call: the constructor captures the user, hid, server, role and type
 * identifiers, getRequestUrl appends the store action to the rebate base URL, and
 * buildRequestParams adds those values on top of the parameters RequestData already supplies.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateStoreRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String roleId;
    public String typeid;

    public RebateStoreRequest(Activity mContext, String userId, String hid, String serverId, String roleId, String typeid) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
        this.typeid = typeid;
    }
    
    @Override
    public String getRequestUrl() {
        // No separator is added, so the result is exactly baseRebateUrl() followed by
        // ct=rebatev6&ac=store.
        return baseRebateUrl().concat("ct=rebatev6&ac=store");
    }

    @Override
    public RequestMap buildRequestParams() {
        // Starting from the parent's map keeps its common parameters in the request.
        RequestMap requestMap = super.buildRequestParams();
        // The user id goes out under the key rid, not userid.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("roleid", roleId);
        requestMap
        .putParameter("typeid", typeid);
        return requestMap;
    }
}
