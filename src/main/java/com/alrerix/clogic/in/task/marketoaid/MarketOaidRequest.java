/*
 * Request that carries a market OAID supplied by the caller: the constructor keeps it in a final
 * field, and buildRequestParams adds it under marketOaid on top of the base parameters, so every
 * build sends the same value.
 */
package com.alrerix.clogic.in.task.marketoaid;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class MarketOaidRequest extends RequestData {

    public final String marketOaid;

    public MarketOaidRequest(Context context, String marketOaid) {
        super(context);
        this.marketOaid = marketOaid;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap params = super.buildRequestParams();
        params.putParameter("marketOaid", marketOaid);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("渠道oaid保存的接口");
    }

}
