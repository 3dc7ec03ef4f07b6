/*
 * Builds the same minigameList request as MiNiGameListRequest, but on RequestBuilder. getApiPath
 * appends "ct=info&ac=minigameList" to getCommonUrl(), and buildBaseParams adds rid and check to
 * the parent's parameters.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 请求接口
 */
public class MiniGameOpenListRequest extends RequestBuilder {

    private final boolean needOpenGame;

    public MiniGameOpenListRequest(Activity activity, boolean needOpenGame) {
        super(activity);
        this.needOpenGame = needOpenGame;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        String realTimeUserId = SpUtils.getUserId(context);
        // Uses the session user's id when SessionManager holds a user; otherwise it uses the id
        // saved through SpUtils.
        String rid = loginBokUser != null ? loginBokUser.getUserId() : realTimeUserId;
        requestMap.put("rid", rid);
        // needOpenGame true gives "0", and false gives "1".
        requestMap.put("check", needOpenGame ? "0" : "1");
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=minigameList");
    }
}
