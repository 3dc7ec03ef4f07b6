/*
 * Request for the intro info endpoint: the URL is baseUrl() followed directly by
 * "ct=info&ac=intro", with no separator added.
 */
package com.alrerix.clogic.in.sdknet.netUrlParams;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;

public class NetParamsRequest extends RequestData {

	public NetParamsRequest(Activity activity) {
		super(activity);
	}

	@Override
	public String getRequestUrl() {
		return baseUrl().concat("ct=info&ac=intro");
	}

}
