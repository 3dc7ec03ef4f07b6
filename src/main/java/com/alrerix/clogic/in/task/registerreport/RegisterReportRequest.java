/*
 * Builds the request that reports a user registration to the user/registerReport action.
 */
package com.alrerix.clogic.in.task.registerreport;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 平台的上报用户的注册信息接口所对应的请求的协议参数部分封装类。
 *
 */

public class RegisterReportRequest extends RequestData {

    /**
     * Takes a Context rather than an Activity, unlike the sibling requests.
     */
    public RegisterReportRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public RequestMap buildRequestParams() {
        // Adds nothing of its own; the parameters are exactly the ones the parent builds.
        RequestMap requestMap = super.buildRequestParams();
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return this.baseUrl().concat("ct=user&ac=registerReport");
    }

}
