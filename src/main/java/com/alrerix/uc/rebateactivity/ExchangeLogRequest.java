/*
 * Builds the rebatev6 exchangeLog query on the rebate URL, sending rid, hid, serverid and roleid
 * taken from the constructor.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class ExchangeLogRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String roleId;
    private String serverId;

    /**
     * serverId comes before roleId in the argument list even though the fields declare roleId
     * first; callers must follow the argument order.
     */
    public ExchangeLogRequest(Activity ctx,String userId, String hid, String serverId, String roleId) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.roleId = roleId;
        this.serverId = serverId;
        this.roleId = roleId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("roleid", roleId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=exchangeLog");
    }
}
