/*
 * Builds the rebatev6 status query on the rebate URL with hid and serverid taken from the
 * constructor.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class RebateStatusRequest2 extends RequestBuilder {
    private String hid;
    private String serverId;

    public RebateStatusRequest2(Activity ctx, String hid, String serverId) {
        super(ctx);
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        // cp is always sent with the literal value "1"; unlike the other keys, the constructor
        // cannot change it.
        requestMap.put("cp", "1");
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=status");
    }
}
