/*
 * Requests the rebate switch settings from the info/rebateParams action, sending only the
 * parameters the parent class builds, since this class does not override buildRequestParams.
 */
package com.alrerix.clogic.in.task.rebateparams;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;

/**
 * 平台的获取返利的相关开关配置的接口所对应的请求的协议参数部分封装类。
 *
 */

public class RebateParamsRequest extends RequestData {

    public RebateParamsRequest(Activity mContext) {
        super(mContext);
    }

    @Override
    public String getRequestUrl() {
        return this.baseUrl().concat("ct=info&ac=rebateParams");
    }
}
