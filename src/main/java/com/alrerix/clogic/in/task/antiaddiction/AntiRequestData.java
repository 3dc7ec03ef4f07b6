/*
 * Base for anti-addiction requests. It sends a JSON object holding only the account id and the
 * cached online verify code, tags its request method as POST_ANTI and leaves the URL to
 * subclasses.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

import org.json.JSONObject;

public abstract class AntiRequestData extends RequestData {

    public AntiRequestData() {
        super(null);
    }

    @Override
    public RequestMap buildRequestParams() {
        // Starts from an empty RequestMap instead of the base parameters, so only rid and verify
        // are sent.
        RequestMap requestParams = new RequestMap();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String sdkUid = SharedPreferenceHelper.getUserId(mContext);
        requestParams.putParameter("rid", user != null ? user.getUserId() : sdkUid);

        String onlineVerifyCode = RuntimeCacheHelper.getInstance().getOnlineVerifyCode();
        requestParams.putParameter("verify", onlineVerifyCode);

        return requestParams;
    }

    @Override
    public String getRequestParams() {
        // Serializes the map into a JSON string and logs it before returning it.
        JSONObject jsonObject = new JSONObject(buildRequestParams());
        String rawRequest = jsonObject.toString();
        SWLogger.d("anti-rawRequest : " + rawRequest);
        return rawRequest;
    }

    @Override
    public abstract String getRequestUrl();

    @Override
    public String getRequestMethod() {
        return "POST_ANTI";
    }
}
