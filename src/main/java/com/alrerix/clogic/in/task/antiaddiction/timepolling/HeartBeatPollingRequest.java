/*
 * Describes the heartbeat sent on each polling tick: it adds the real-name and adult flags to the
 * AntiRequestData parameters and posts to a fixed address.
 */
package com.alrerix.clogic.in.task.antiaddiction.timepolling;

import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.in.task.antiaddiction.AntiRequestData;

/**
 * 防沉迷心跳请求。
 */
public class HeartBeatPollingRequest extends AntiRequestData {

	public final boolean hadReal;
	public final boolean adult;
	
	public HeartBeatPollingRequest(boolean hadReal, boolean adult) {
		this.hadReal = hadReal;
		this.adult = adult;
	}
	
	@Override
	public RequestMap buildRequestParams() {
		RequestMap rm = super.buildRequestParams();
		// Flags go out as "1" or "0", so an unverified non-adult sends real=0 and adult=0.
		rm.putParameter("real", hadReal ? "1" : "0");
		rm.putParameter("adult", adult ? "1" : "0");
		return rm;
	}
	
	
	@Override
	public String getRequestParams() {
		return super.getRequestParams();
	}

	@Override
	public String getRequestUrl() {
		return "https://real.antiaddiction.example/index_new.php";
	}

}
