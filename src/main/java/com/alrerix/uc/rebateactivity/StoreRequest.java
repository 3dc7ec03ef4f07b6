/*
 * Builds the rebatev6 store query on the rebate URL, adding rid, hid, serverid, roleid and typeid
 * to the base parameters.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class StoreRequest extends RequestBuilder {

    private String userId;
    private String hid;
    private String serverId;
    private String roleId;
    private String typeId;

    /**
     * Takes the same argument list as RebateShowRequest and sends the same keys; only the action
     * differs, so both can be built from one set of caller values.
     */
    public StoreRequest(Activity ctx, String userId, String hid, String serverId, String roleId, String typeid) {
        super(ctx);
        this.userId =userId;
        this.hid = hid;
        this.serverId = serverId;
        this.roleId = roleId;
        this.typeId = typeid;
    }
    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("roleid", roleId);
        requestMap.put("typeid", typeId);
        return requestMap;
    }
    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=store");
    }
}
