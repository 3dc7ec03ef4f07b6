/*
 * Builds the rebatev6 show query on the rebate URL, adding rid, hid, serverid, roleid and typeid
 * from the constructor to the base parameters.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class RebateShowRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String roleId;
    private String typeId;

    public RebateShowRequest(Activity ctx, String userId, String hid, String serverId, String roleId, String typeId) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
        this.typeId = typeId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("roleid", roleId);
        // typeid is sent here and in StoreRequest, which uses the same five keys but the store
        // action instead of show.
        requestMap.put("typeid", typeId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=show");
    }
}
