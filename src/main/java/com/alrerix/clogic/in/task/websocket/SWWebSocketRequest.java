/*
 * Builds the plain-text messages sent over the socket rather than an HTTP request, taking its
 * mContext from RequestData.
 */
package com.alrerix.clogic.in.task.websocket;

import android.text.TextUtils;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWUser;

public final class SWWebSocketRequest extends RequestData {

    public final String type;

    public SWWebSocketRequest(String type) {
        // Uses SWAppDelegate.context instead of a passed-in Activity, so callers such as the
        // heartbeat timer need none.
        super(SWAppDelegate.context);
        this.type = type;
    }

    public String getWebSocketParam() {
        SWUser swUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        // The stored user id is the fallback; a logged-in user's id replaces it.
        String userId = SharedPreferenceHelper.getUserId(mContext);
        if (swUser != null) {
            userId = swUser.getUserId();
        }
        StringBuilder param = new StringBuilder();
        param.append("type=").append(type);
        RequestMap requestMap = new RequestMap();
        requestMap.putParameter("userid", userId);
        for (String key : requestMap.keySet()) {
            String value = requestMap.get(key);
            // Empty values are skipped. With no user id the message is just type=heartbeat; with
            // id 42 it reads type=heartbeat&userid=42.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            param.append("&").append(key).append("=").append(value);
        }
        return param.toString();
    }

    @Override
    public String getRequestUrl() {
        return null;
    }
}
