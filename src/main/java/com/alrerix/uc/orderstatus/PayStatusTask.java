/*
 * Builds the payment status query for one order: the order id goes out as cno together with rid,
 * and the request targets the pay controller's status action.
 */
package com.alrerix.uc.orderstatus;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 查询支付状态
 */
public class PayStatusTask extends RequestBuilder {
    private final String orderId;

    public PayStatusTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();

        // rid starts as the stored user id and is replaced by the logged-in user's id whenever a
        // session user exists.
        String rid = SpUtils.getUserId(context);
        if(loginBokUser!=null){
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid", rid);
        requestMap.put("cno", orderId);

        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=pay&ac=status");
    }
}
