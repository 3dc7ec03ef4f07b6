/*
 * Builds the request for the rebatev6 aliAuth action on the rebate base URL rather than the
 * general one, sending the user id, hid and server id given at construction as rid, hid and
 * serverid.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateAliAuthRequest extends RequestData {

    /**
     * These fields are public and not final; buildRequestParams reads them when it runs, so later
     * changes are sent.
     */
    public String userId;
    public String hid;
    public String serverId;

    public RebateAliAuthRequest(Activity mContext, String userId, String hid, String serverId) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=aliAuth");
    }
}
