/*
 * Builds the user registerReport request on the common URL from a plain Context. The override
 * returns the base parameters as they are, so no per-call data is added.
 */
package com.alrerix.uc.registerreport;

import android.content.Context;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * 游戏 注册上报接口
 */

public class RegisterReportRequest2 extends RequestBuilder {


    public RegisterReportRequest2(Context ctx) {
        super(ctx);
    }

    @Override
    protected ParamMap buildBaseParams() {
        return super.buildBaseParams();
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=registerReport");
    }
}
