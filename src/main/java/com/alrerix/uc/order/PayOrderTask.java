/*
 * Builds the order-creation request for a payment. It takes the base parameters from the parent
 * builder and adds the player id as rid. When pay details are given, it also adds the product,
 * role, server, channel and game order fields, and it targets the pay controller's order action.
 */
package com.alrerix.uc.order;

import android.app.Activity;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 *      发起订单。
 */
public class PayOrderTask extends RequestBuilder {

    private final SWPay payInfo;

    public PayOrderTask(Activity context, SWPay payInfo) {
        super(context);
        this.payInfo = payInfo;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();

        SWUser loginBokUser = SessionManager.getInstance().getUser();

        // The stored user id is only a fallback; a logged-in session user overrides it, so rid
        // follows the current session whenever one exists.
        String rid = SpUtils.getUserId(context);
        if(loginBokUser!=null){
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid",rid);
        // With a null payInfo the request still goes out, carrying only the base parameters and
        // rid.
        if(payInfo != null) {
            requestMap.put("productid", payInfo.getProductId());
            requestMap.put("productname", payInfo.getProductName());
            requestMap.put("paytype", payInfo.getChannel());
            requestMap.put("gamecno", payInfo.getOrderId());
            requestMap.put("roleid", payInfo.getRoleId());
            requestMap.put("rolename", payInfo.getRoleName());
            requestMap.put("rolelevel", payInfo.getLevel());
            requestMap.put("serverid", payInfo.getServerId());
            requestMap.put("servername", payInfo.getServerName());
            requestMap.put("extradata", payInfo.getExtraData());

        }

        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=pay&ac=order");
    }

}
