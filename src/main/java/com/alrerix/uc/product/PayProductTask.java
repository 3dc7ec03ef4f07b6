/*
 * Builds the product lookup request: the product id given to the constructor is added as productid
 * to the base parameters, and the request targets the pay controller's product action.
 */
package com.alrerix.uc.product;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * 充值产品查询任务。
 */
public class PayProductTask extends RequestBuilder {


    private final String productId;

    public PayProductTask(Activity context, String productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("productid", productId);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=pay&ac=product");
    }
}
