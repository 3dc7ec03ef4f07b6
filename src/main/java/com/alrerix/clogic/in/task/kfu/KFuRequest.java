/*
 * Builds the customer-service request from cached login state: the logged-in user's id goes in as
 * rid, role and server fields come from the cached role when one exists, and hid is added last. It
 * targets the info/customerService action.
 */
package com.alrerix.clogic.in.task.kfu;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.entity.SWRoleEntity;

public class KFuRequest extends RequestData {
    
    public KFuRequest(Activity activity) {
        super(activity);
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        map.putParameter("rid", user.getUserId());
        SWRoleEntity roleInfo = RuntimeCacheHelper.getInstance().getLoginRoleInfo();

        if(null != roleInfo){
            map.putParameter("serverid", roleInfo.getServerId());
            map.putParameter("servername", roleInfo.getServerName());
            map.putParameter("roleid", roleInfo.getRoleId());
            map.putParameter("rolename", roleInfo.getRoleName());
            map.putParameter("rolelevel", roleInfo.getRoleLevel());
        }else {
            // With no cached role, the inherited resetCacheRoleInfo receives the map and user id,
            // and its returned map replaces the local one, so the hid put below goes onto that
            // returned map.
            map = resetCacheRoleInfo(map, user.getUserId());
        }

        map.putParameter("hid", RuntimeCacheHelper.getInstance().getOkHid());
        return map;
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=info&ac=customerService");
    }
}
