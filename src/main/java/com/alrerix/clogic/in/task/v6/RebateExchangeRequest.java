/*
 * Builds the request for the rebatev6 exchangeAli action on the rebate base URL. It sends the
 * user, hid, server and role details together with bonus, amount and typeid, ten values in all,
 * each stored as a string at construction and added under a lower-case key.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateExchangeRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    /**
     * Bonus and amount are strings, so their format is whatever the caller passes; nothing here
     * parses or checks them.
     */
    public String bonus;
    public String amount;
    public String typeid;

    public RebateExchangeRequest(Activity mContext, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String bonus, String amount, String typeid) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.bonus = bonus;
        this.amount = amount;
        this.typeid = typeid;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        // Fields are read when this runs, so values changed after construction are the ones sent.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);
        requestMap.putParameter("servername", serverName);
        requestMap.putParameter("roleid", roleId);
        requestMap.putParameter("rolename", roleName);
        requestMap.putParameter("rolelevel", roleLevel);
        requestMap.putParameter("bonus", bonus);
        requestMap.putParameter("amount", amount);
        requestMap.putParameter("typeid", typeid);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=exchangeAli");
    }
}
