/*
 * Builds the order-status query: base parameters, the user id as rid with the same
 * cached-user-then-stored-id fallback used for order creation, and the order number given at
 * construction as cno, sent to the pay/status action.
 */
package com.alrerix.clogic.in.task.pxx.orderstatus;

import android.content.Context;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class PxxOrderStatusRequest extends RequestData {
    
    public final String orderId;
    
    public PxxOrderStatusRequest(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        // 用户userId
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String lastLoginUserId = SharedPreferenceHelper.getUserId(mContext);
        map.putParameter("rid", user != null ? user.getUserId() : lastLoginUserId);
        // 创建订单返回的订单
        map.putParameter("cno", orderId);
        return map;
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=pay&ac=status");
    }
    
}
