/*
 * Builds the request for the current player's real-name state: on top of the parent's parameters
 * it sends only the user id, as rid, to the user/realNameState action.
 */
package com.alrerix.clogic.in.task.realname;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

/**
 * 平台的实名状态接口所对应的请求的协议参数部分封装类。
 *
 */

public class RealNameStateRequest extends RequestData {

    public RealNameStateRequest(Activity mContext) {
        super(mContext);
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestMap = super.buildRequestParams();

        // 获取当前登录的SWUser，它是每次登录成功后在内存中缓存起来的！
        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        // The stored id is read on every call, even when the cached user is used instead, and the
        // choice depends only on whether a cached user exists, not on whether its id is set.
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // 使得从sp配置文件中获取数据成为下策，也就是只有在从内存缓存中无法找到时才使用。
        requestMap.putParameter("rid", null != loginSwUser ? loginSwUser.getUserId() : userId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseUrl().concat("ct=user&ac=realNameState");
    }

}
