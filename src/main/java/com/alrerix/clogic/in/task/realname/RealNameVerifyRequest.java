/*
 * Builds the real-name verification request: it carries the real name and identity card number
 * given at construction, plus the current user id as rid, to the user/realName action.
 */
package com.alrerix.clogic.in.task.realname;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

/**
 * 平台的实名验证接口所对应的请求的协议参数部分封装类。
 *
 */

public class RealNameVerifyRequest extends RequestData {

    /**
     * Both values are fixed at construction and sent unchanged under cname and idcard.
     */
    public final String cname;
    public final String idCard;

    public RealNameVerifyRequest(Activity mContext, String cname, String idCard) {
        super(mContext);
        this.cname = cname;
        this.idCard = idCard;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestMap = super.buildRequestParams();
        // 获取当前登录的SWUser，它是每次登录成功后在内存中缓存起来的！
        SWUser loginSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        // The stored id is read on each call even when the cached user wins; a cached user with no
        // id still takes precedence over it.
        String userId = SharedPreferenceHelper.getUserId(mContext);
        // 使得从sp配置文件中获取数据成为下策，也就是只有在从内存缓存中无法找到时才使用。
        requestMap.putParameter("rid", null != loginSwUser ? loginSwUser.getUserId() : userId);

        requestMap.putParameter("cname", cname);
        requestMap.putParameter("idcard", idCard);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseUrl().concat("ct=user&ac=realName");
    }
}
