/*
 * Holds the online-verification reply, which Gson fills from the JSON keys time, sign, vsign and
 * verify named on each field; the getters and setters only read and write those public fields.
 */
package com.alrerix.clogic.in.task.antiaddiction.onlineverify;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

/**
 * 用户在线数据返回解析
 */
public class OnlineVerifyReturnData extends SWProtectFiled{
	
	/**
	 * 返回时间
	 */
	@SerializedName("time")
	public String time;
	/**
	 * Like the other fields, Gson leaves this null when the reply omits its key.
	 */
	@SerializedName("sign")
	public String sign;
	@SerializedName("vsign")
	public String vsign;
	/**
	 * 验证参数
	 */
	@SerializedName("verify")
	public String verify;
	
	public String getTime() {
		return time;
	}
	public String getSign() {
		return sign;
	}
	public String getVsign() {
		return vsign;
	}
	public String getVerify() {
		return verify;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setVsign(String vsign) {
		this.vsign = vsign;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	
	
}
