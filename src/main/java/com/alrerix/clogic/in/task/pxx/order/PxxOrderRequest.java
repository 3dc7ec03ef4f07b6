/*
 * Builds the create-order request: the base parameters, then the user id as rid, then, when a
 * payment object was given, its product, pay channel, role, server, game order and extra data. The
 * payment object is fixed at construction, so repeated builds send the same values to the
 * pay/order action.
 */
package com.alrerix.clogic.in.task.pxx.order;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;

/**
 * 创建订单
 */
public class PxxOrderRequest extends RequestData {
    
    public final SWPay SWPay;
    
    public PxxOrderRequest(Activity activity, SWPay payEntity) {
        super(activity);
        this.SWPay = payEntity;
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        // 用户userId
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String lastLoginUserId = SharedPreferenceHelper.getUserId(mContext);
        // Falls back to the user id stored through SharedPreferenceHelper when the runtime cache
        // holds no login user.
        map.putParameter("rid", user != null ? user.getUserId() : lastLoginUserId);
        // 补充业务参数
        if (null != SWPay) {
            // Inside this method SWPay names the field, not the class, because in Java a variable
            // name obscures a type name; the null check above therefore tests the payment object.
            map.putParameter("productid", SWPay.getProductId());
            map.putParameter("productname", SWPay.getProductName());
            map.putParameter("paytype", SWPay.getChannel());
            
            map.putParameter("gamecno", SWPay.getOrderId());
            map.putParameter("roleid", SWPay.getRoleId());
            map.putParameter("rolename", SWPay.getRoleName());
            map.putParameter("rolelevel", SWPay.getLevel());
            map.putParameter("serverid", SWPay.getServerId());
            map.putParameter("servername", SWPay.getServerName());
            map.putParameter("extradata", SWPay.getExtraData());
        }
        return map;
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=pay&ac=order");
    }
}
