/*
 * Builds the mini game list request. The URL is baseUrl() plus "ct=info&ac=minigameList", and the
 * base class's parameters are extended with a user id and a check flag.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

/**
 * 请求接口
 */
public class MiNiGameListRequest extends RequestData {

	public final boolean needOpenGame;

	public MiNiGameListRequest(Activity activity,boolean needOpenGame) {
		super(activity);
		this.needOpenGame = needOpenGame;
	}

	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=info&ac=minigameList");
	}

	@Override
	public RequestMap buildRequestParams() {
		RequestMap requestMap = super.buildRequestParams();
		SWUser loginBokUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
		String realTimeUserId = SharedPreferenceHelper.getUserId(mContext);
		// Prefers the id of the user cached at runtime after login; the shared-preference id is
		// used only when no such user is cached.
		String rid = loginBokUser != null ? loginBokUser.getUserId() : realTimeUserId;
		requestMap.putParameter("rid", rid);
		// needOpenGame true sends check=0, and false sends check=1.
		requestMap.putParameter("check",needOpenGame ? "0": "1");
		return requestMap;
	}
}
