/*
 * Builds the request for the rebatev6 status action on the rebate base URL, sending hid and
 * serverid with no user id.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateStatusRequest extends RequestData {

    public String hid;
    public String serverId;

    public RebateStatusRequest(Activity mContext, String hid, String serverId) {
        super(mContext);
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        // cp is the fixed string "1" added on every call, not a field, so callers cannot change
        // it.
        requestMap.putParameter("cp","1");

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=status");
    }
}
