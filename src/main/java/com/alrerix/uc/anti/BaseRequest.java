/*
 * Abstract base for requests whose body is a JSON object holding only the user id and the
 * session's online verify code, not RequestBuilder's base parameters. Subclasses supply just
 * getApiPath.
 */
package com.alrerix.uc.anti;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

import org.json.JSONObject;

public abstract class BaseRequest extends RequestBuilder {
    /**
     * Passes a null context, so the inherited context field, and the SpUtils lookup that uses it,
     * receive null.
     */
    public BaseRequest() {
        super(null);
    }

    @Override
    public String buildRequestBody() {
        // The parameter map is converted to a JSON object and logged before being returned as the
        // body.
        JSONObject requestJSON = new JSONObject(buildBaseParams());
        String rawRequest = requestJSON.toString();
        SdkLog.logDebug("anti-rawRequest : " + rawRequest);
        return rawRequest;
    }

    @Override
    protected ParamMap buildBaseParams() {
        // Starts from an empty map rather than super's result, so only rid and verify are sent.
        ParamMap baseRequestParams = new ParamMap();

        SWUser loginBokUser = SessionManager.getInstance().getUser();
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        baseRequestParams.putParam("rid", rid);
        baseRequestParams.putParam("verify", SessionManager.getInstance().getOnlineVerifyCode());

        return baseRequestParams;
    }

    @Override
    public String getHttpMethod() {
        // Every subclass inherits this method label, so all of them go out with the same method
        // string.
        return "POST_ANTI";
    }

    @Override
    public abstract String getApiPath();
}
