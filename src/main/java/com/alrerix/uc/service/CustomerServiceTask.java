/*
 * Builds the customer-service request from the current session. It sends the user id as rid, role
 * details taken either from the session role or from addRoleInfo, and the session hid, and it
 * targets the info controller's customerService action.
 */
package com.alrerix.uc.service;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;

/**
 * 客服
 */
public class CustomerServiceTask extends RequestBuilder {


    public CustomerServiceTask(Activity context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();

        requestMap.put("rid", loginBokUser.getUserId());
        //角色信息
        SWRoleEntity loginRoleInfo
                = SessionManager.getInstance().getRole();
        // A session role supplies the server and role fields directly. Without one, addRoleInfo is
        // given the map and the user id, and the map it returns replaces requestMap, so the later
        // hid put goes into that returned map.
        if (loginRoleInfo != null) {
            requestMap.put("serverid", loginRoleInfo.getServerId());
            requestMap.put("servername", loginRoleInfo.getServerName());
            requestMap.put("roleid", loginRoleInfo.getRoleId());
            requestMap.put("rolename", loginRoleInfo.getRoleName());
            requestMap.put("rolelevel", loginRoleInfo.getRoleLevel());
        } else {
            requestMap = addRoleInfo(requestMap, loginBokUser.getUserId());
        }

        String okHid = SessionManager.getInstance().getHid();
        requestMap.put("hid", okHid);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=customerService");
    }

}
