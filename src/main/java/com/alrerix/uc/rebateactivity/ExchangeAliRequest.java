/*
 * Builds the rebatev6 exchangeAli request on the rebate URL. It sends the user, server and role
 * identity shared by the rebate activity requests, plus bonus, amount and typeid. All ten values
 * are strings copied unchanged from the constructor into the parameter map, and no value is read
 * from the session here.
 */
package com.alrerix.uc.rebateactivity;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class ExchangeAliRequest extends RequestBuilder {
    private String userId;
    private String hid;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String bonus;
    private String amount;
    private String typeId;

    public ExchangeAliRequest(Activity ctx, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String bonus, String amount, String typeid) {
        super(ctx);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.bonus = bonus;
        this.amount = amount;
        this.typeId = typeid;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("rid", userId);
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        requestMap.put("servername", serverName);
        requestMap.put("roleid", roleId);
        requestMap.put("rolename", roleName);
        requestMap.put("rolelevel", roleLevel);
        // bonus, amount and typeid are forwarded as strings, so any numeric formatting, such as
        // decimal places, must already be done by the caller.
        requestMap.put("bonus", bonus);
        requestMap.put("amount", amount);
        requestMap.put("typeid", typeId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getRebateUrl().concat("ct=rebatev6&ac=exchangeAli");
    }
}
