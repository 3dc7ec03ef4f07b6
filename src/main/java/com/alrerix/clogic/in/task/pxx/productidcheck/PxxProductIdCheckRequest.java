/*
 * Builds the request that asks the server whether a product id exists. The constructor stores the
 * id, buildRequestParams adds it to the parameters the parent class builds, and getRequestUrl
 * picks the pay/product action.
 */
package com.alrerix.clogic.in.task.pxx.productidcheck;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 校验产品商品id是否存在的接口所对应的请求的协议参数部分封装类。
 *
 */

public class PxxProductIdCheckRequest extends RequestData {

    public final String productId;

    public PxxProductIdCheckRequest(Activity mContext, String productId) {
        super(mContext);
        this.productId = productId;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap requestMap = super.buildRequestParams();
        // The id is sent under the key productid exactly as given to the constructor.
        requestMap.putParameter("productid", productId);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseUrl().concat("ct=pay&ac=product");
    }

}
