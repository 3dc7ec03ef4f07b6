/*
 * Builds a request that adds a market-supplied OAID to the parent builder's base parameters.
 */
package com.alrerix.uc.oaid;

import android.content.Context;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 * oaid存储
 */
public class OaidSaveTask extends RequestBuilder {
    //市场上传的oaid
    private final String marketOaid;
    public OaidSaveTask(Context context,String marketOaid) {
        super(context);
        this.marketOaid=marketOaid;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        // The value is the one given to the constructor, so a null passed there reaches this put
        // as it is.
        requestMap.put("marketOaid",marketOaid);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("渠道oaid保存的接口");
    }
}
