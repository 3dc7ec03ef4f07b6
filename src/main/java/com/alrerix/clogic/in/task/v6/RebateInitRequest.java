/*
 * Builds the request for the rebatev6 init action on the rebate base URL, sending only hid and
 * serverid; unlike most rebate requests it carries no user id.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateInitRequest extends RequestData {

    public String hid;
    public String serverId;

    public RebateInitRequest(Activity mContext, String hid, String serverId) {
        super(mContext);
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    public RequestMap buildRequestParams() {

        // Starts from the parent's map, so the two added keys sit alongside its common parameters.
        RequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=init");
    }
}
