/*
 * Builds the real-name submission request. It adds the user id under rid, plus the name and
 * ID-card number given to the constructor, to the base parameters. The path appends the user
 * realName action to the common URL.
 */
package com.alrerix.uc.realname;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

public class RealNameRequest extends RequestBuilder {
    private final String realName;
    private final String idCard;

    public RealNameRequest(Activity ctx, String cname, String idCard) {
        super(ctx);
        this.realName = cname;
        this.idCard = idCard;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        // The id stored through SpUtils is only a fallback; when SessionManager has a logged-in
        // user, that user's id replaces it.
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.put("rid", rid);
        requestMap.put("cname",realName);
        requestMap.put("idcard",idCard);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=user&ac=realName");
    }
}
