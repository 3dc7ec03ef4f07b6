/*
 * Builds the newer payment status query for one order, sending rid and the order id as cno to the
 * pay controller's statusNew action; the parameters match the older status query, and only the
 * action differs.
 */
package com.alrerix.uc.statusreport;

import android.content.Context;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 新接口查询支付状态
 */
public class PayStatusNewTask extends RequestBuilder {
    private final String orderId;

    public PayStatusNewTask(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();

        // Falls back to the stored user id, then prefers the logged-in user's id when the session
        // has a user.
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
        return getCommonUrl().concat("ct=pay&ac=statusNew");
    }
}
