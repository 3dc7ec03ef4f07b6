/*
 * Builds the rebatev6 aliAuth request on the rebate URL, sending the constructor's userId as rid
 * together with hid and serverid.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class AliAuthRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;

    public AliAuthRequest(Activity ctx, String userId, String hid, String serverId) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // The caller's userId is sent as given; unlike the realname requests, this class does not
        // consult SessionManager or SpUtils.
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=aliAuth");
    }
}
