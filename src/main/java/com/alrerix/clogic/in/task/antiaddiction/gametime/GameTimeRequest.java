/*
 * Carries the logged-in user's real-name and adult flags as a play-time query: buildRequestParams
 * adds them to the AntiRequestData parameters and the request goes to a fixed absolute address.
 */
package com.alrerix.clogic.in.task.antiaddiction.gametime;

import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.in.task.antiaddiction.AntiRequestData;

/**
 * 获取游戏剩余游戏时间请求。
 */
public class GameTimeRequest extends AntiRequestData {
	public final boolean hadReal;
	public final boolean adult;
	
	/**
	 * @param hadReal 是否实名认证。
	 * @param adult 实名认证是否为成人。
	 */
	public GameTimeRequest(boolean hadReal, boolean adult) {
		this.hadReal = hadReal;
		this.adult = adult;
	}

	@Override
	public RequestMap buildRequestParams() {
		RequestMap rm = super.buildRequestParams();
		// Each flag is sent as "1" or "0", so a verified minor sends real=1 and adult=0.
		rm.putParameter("real", hadReal ? "1" : "0");
		rm.putParameter("adult", adult ? "1" : "0");
		return rm;
	}

	@Override
	public String getRequestUrl() {
		return "https://real.antiaddiction.example/time_new.php";
	}
	
}
