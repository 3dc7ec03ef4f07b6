/*
 * A String-to-String HashMap whose putParameter skips null or empty values, returning "", so those
 * fields never reach the signature or the JSON body.
 */
package com.alrerix.clogic.in.helper.network;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestMap extends HashMap<String, String> {
    public static final long serialVersionUID = -3073485774082181645L;

    public String putParameter(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            return super.put(key, value);
        }
        return "";

    }
}
