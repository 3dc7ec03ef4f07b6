/*
 * Builds the request that reports the game's current role. The report type is read once from the
 * role at construction and picks the action in getRequestUrl, while buildRequestParams sends the
 * user id plus the role's id, name, level, server id and name, and VIP level.
 */
package com.alrerix.clogic.in.task.role;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;

/**
 * 平台的上报游戏当前角色的信息接口所对应的请求的协议参数部分封装类。
 *
 */

public class RoleInfoRequest extends RequestData {

    /**
     * Captured at construction, so a later change to the role's report type does not change the
     * URL.
     */
    public final int roleReportType;
    public final SWRole SWRole;

    /**
     * A null role throws NullPointerException here, because getReportType is called at once.
     */
    public RoleInfoRequest(Activity mContext, SWRole role) {
        super(mContext);
        this.SWRole = role;
        roleReportType = role.getReportType();
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestMap = super.buildRequestParams();

        // 获取当前登录的SWUser，它是每次登录成功后在内存中缓存起来的！
        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // 使得从sp配置文件中获取数据成为下策，也就是只有在从内存缓存中无法找到时才使用。
        requestMap.putParameter("rid", null != loginSwUser ? loginSwUser.getUserId() : userId);
        requestMap.putParameter("roleid", SWRole.getRoleId());
        requestMap.putParameter("rolename", SWRole.getRoleName());
        requestMap.putParameter("rolelevel", SWRole.getLevel());
        requestMap.putParameter("serverid", SWRole.getServerId());
        requestMap.putParameter("servername", SWRole.getServerName());
        requestMap.putParameter("viplevel", SWRole.getVip());
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        String url = this.baseUrl();
        // Type 1 maps to role/create, 2 to role/login and 3 to role/level; any other value, such
        // as 0, returns the bare base URL with no action appended.
        if (roleReportType == 1) {
            url = url.concat("ct=role&ac=create");
        } else if (roleReportType == 2) {
            url = url.concat("ct=role&ac=login");
        } else if (roleReportType == 3) {
            url = url.concat("ct=role&ac=level");
        }
        return url;
    }

}
