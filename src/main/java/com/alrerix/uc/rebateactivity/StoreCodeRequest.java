/*
 * Builds the rebatev6 storeCode query on the rebate URL with rid, hid, serverid and roleid, the
 * same four keys that ExchangeLogRequest sends.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class StoreCodeRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String roleId;
    public StoreCodeRequest(Activity ctx, String userId, String hid, String serverId, String roleId) {
        super(ctx);
        this.userId =userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
    }
    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // rid is the userId argument as given; there is no fallback to a stored or session id
        // here, so a null userId is passed to put unchanged.
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("roleid", roleId);
        return requestMap;
    }
    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=storeCode");
    }
}
