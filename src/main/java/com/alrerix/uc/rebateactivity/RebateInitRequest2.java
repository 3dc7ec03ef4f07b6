/*
 * Builds the rebatev6 init request on the rebate URL, adding only hid and serverid to the base
 * parameters; no rid or role fields are sent.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class RebateInitRequest2 extends RequestBuilder {
    private String hid;
    private String serverId;

    public RebateInitRequest2(Activity ctx, String hid, String serverId) {
        super(ctx);
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=init");
    }
}
