/*
 * Builds the request for the rebatev6 authStatus action on the rebate base URL, sending the user
 * id, hid, server id and name, and role id, name and level as given at construction.
 */
package com.alrerix.clogic.in.task.v6;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class RebateAuthStatusRequest extends RequestData {

    public String userId;
    public String hid;
    public String serverId;

    /**
     * Spelled serverneme but filled from the serverName argument and sent under the key
     * servername.
     */
    public String serverneme;
    public String roleid;
    public String rolename;
    /**
     * The role level is passed and sent as a string, so no numeric check happens here.
     */
    public String rolelevel;

    public RebateAuthStatusRequest(Activity mContext, String userId, String hid, String serverId, String serverName, String roleid, String rolename, String rolelevel) {
        super(mContext);
        this.userId = userId;
        this.hid = hid;
        this.serverId = serverId;

        this.serverneme = serverName;
        this.roleid = roleid;
        this.rolename = rolename;
        this.rolelevel = rolelevel;
    }

    @Override
    public RequestMap buildRequestParams() {

        RequestMap requestMap = super.buildRequestParams();

        // Parameters are read from the public fields when this runs, so any later change to them
        // is sent.
        requestMap.putParameter("rid", userId);
        requestMap.putParameter("hid", hid);
        requestMap.putParameter("serverid", serverId);

        requestMap.putParameter("servername", serverneme);
        requestMap.putParameter("roleid", roleid);
        requestMap.putParameter("rolename", rolename);
        requestMap.putParameter("rolelevel", rolelevel);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseRebateUrl().concat("ct=rebatev6&ac=authStatus");
    }
}
