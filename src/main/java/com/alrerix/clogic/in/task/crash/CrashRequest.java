/*
 * Reports a client crash: the message given at construction is added under the key "message" to
 * the RequestData parameters and sent to the system/crash endpoint.
 */
package com.alrerix.clogic.in.task.crash;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 客户端崩溃请求。
 */
public class CrashRequest extends RequestData {

	public final String message;
	
	public CrashRequest(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	public RequestMap buildRequestParams() {
		RequestMap rm = super.buildRequestParams();
		rm.put("message", message);
		return rm;
	}
	
	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=system&ac=crash");
	}

}
