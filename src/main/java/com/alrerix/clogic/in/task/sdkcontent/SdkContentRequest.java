/*
 * Builds the request for the SDK page configuration, sent to the info/sdkContent action.
 */
package com.alrerix.clogic.in.task.sdkcontent;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 平台的获取平台sdk各个页面配置的接口所对应的请求的协议参数部分封装类。
 *
 */

public class SdkContentRequest extends RequestData {
    public SdkContentRequest(Activity mContext) {
        super(mContext);
    }

    @Override
    public RequestMap buildRequestParams() {
        // Passes the parent's parameters through unchanged; this override adds no fields.
        RequestMap requestMap = super.buildRequestParams();
        return requestMap;
    }
    @Override
    public String getRequestUrl() {
        // The query string is appended directly to the base URL.
        String url = this.baseUrl();
        return url.concat("ct=info&ac=sdkContent");
    }

}
