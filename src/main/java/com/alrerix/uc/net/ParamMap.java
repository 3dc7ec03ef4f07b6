/*
 * Both methods forward straight to put and return what put returns, so the two names behave the
 * same.
 */
package com.alrerix.uc.net;

import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * The request parameter map of this layer: RequestMap under the names this layer calls. Unlike
 * RequestMap.putParameter, an empty value keeps its key, as RequestBuilder's signing expects.
 */
public class ParamMap extends RequestMap {

    public String putParam(String key, String value) {
        return put(key, value);
    }

    public String addParam(String key, String value) {
        return put(key, value);
    }
}
