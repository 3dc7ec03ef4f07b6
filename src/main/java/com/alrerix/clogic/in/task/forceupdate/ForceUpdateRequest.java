/*
 * Asks the server about a forced update, sending only the base RequestData parameters to baseUrl()
 * with the info/forceUpdate query appended.
 */
package com.alrerix.clogic.in.task.forceupdate;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 强制更新任务与请求。
 */
public class ForceUpdateRequest extends RequestData {

	public ForceUpdateRequest(Context context) {
		super(context);
	}
	
	@Override
	public RequestMap buildRequestParams() {
		return super.buildRequestParams();
	}
	
	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=info&ac=forceUpdate");
	}
	
}
