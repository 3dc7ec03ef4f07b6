/*
 * Requests the coupon list for the stored user from the pay/couponList action.
 */
package com.alrerix.uc.gift;

import android.content.Context;

import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

/**
 * 获取优惠券信息
 */
public class CouponListRequest extends RequestBuilder {

    public CouponListRequest(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap rm = super.buildBaseParams();
        // Status is fixed at "0" for every request, and the user id is read from SpUtils each time
        // this method runs, not at construction.
        rm.addParam("status", "0");
        rm.addParam("rid", SpUtils.getUserId(this.context));
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=pay&ac=couponList");
    }
}
