/*
 * Builds the online-verification request for the current user. buildRequestParams adds an rid to
 * the RequestData parameters, and the address is baseUrl() with the user/onlineVerify query
 * appended.
 */
package com.alrerix.clogic.in.task.antiaddiction.onlineverify;

import android.content.Context;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

/**
 * 用户在线验证请求
 */
public class OnlineVerifyRequest extends RequestData {

	public OnlineVerifyRequest(Context context) {
		super(context);
	}
	@Override
	public  RequestMap buildRequestParams(){
		RequestMap rm = super.buildRequestParams();
		SWUser swUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
		String memCached = SharedPreferenceHelper.getUserId(mContext);
		// rid prefers the id of the user cached in RuntimeCacheHelper and falls back to the id
		// read through SharedPreferenceHelper only when no user is cached.
		rm.putParameter("rid", swUser != null ? swUser.getUserId() : memCached);
		return rm;
	}
	


	@Override
	public String getRequestParams() {
		return super.getRequestParams();
	}

	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=user&ac=onlineVerify");
	}

}
