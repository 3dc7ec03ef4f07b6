package com.alrerix.uc.net;

import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * The request parameter map of this layer: RequestMap under the names this layer calls.
 */
public class ParamMap extends RequestMap {

    public String putParam(String key, String value) {
        return putParameter(key, value);
    }

    public String addParam(String key, String value) {
        return putParameter(key, value);
    }
}
