/*
 * Gson-mapped response holding seven string values. @SerializedName binds each lowercase JSON key,
 * such as normalfloaturl, to its camel-case field. The getters and setters only read and write
 * these public fields.
 */
package com.alrerix.clogic.in.sdknet.netUrlParams;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class NetParamsReturnData extends SWProtectFiled {

	@SerializedName("loginurl")
	public String loginUrl;

	@SerializedName("centerurl")
	public String centerUrl;

	@SerializedName("payurl")
	public String payUrl;

	/**
	 * An object created with new starts with "0" here; only setNativePay or a parsed nativepay key
	 * changes it.
	 */
	@SerializedName("nativepay")
	public String nativePay = "0";

	@SerializedName("normalcenterurl")
	public String normalCenterUrl;

	@SerializedName("normalfloaturl")
	public String normalFloatUrl;

	@SerializedName("rebatefloaturl")
	public String rebateFloatUrl;

	public String getCenterUrl() {
		return centerUrl;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public String getNativePay() {
		return nativePay;
	}

	public String getNormalCenterUrl() {
		return normalCenterUrl;
	}

	public String getNormalFloatUrl() {
		return normalFloatUrl;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getRebateFloatUrl() {
		return rebateFloatUrl;
	}

	public void setCenterUrl(String centerUrl) {
		this.centerUrl = centerUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public void setNativePay(String nativePay) {
		this.nativePay = nativePay;
	}

	public void setNormalCenterUrl(String normalCenterUrl) {
		this.normalCenterUrl = normalCenterUrl;
	}

	public void setNormalFloatUrl(String normalFloatUrl) {
		this.normalFloatUrl = normalFloatUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setRebateFloatUrl(String rebateFloatUrl) {
		this.rebateFloatUrl = rebateFloatUrl;
	}

	@Override
	public String toString() {
		return "NetParamsReturnData{" +
				"loginUrl='" + loginUrl + '\'' +
				", centerUrl='" + centerUrl + '\'' +
				", payUrl='" + payUrl + '\'' +
				", nativePay='" + nativePay + '\'' +
				", normalCenterUrl='" + normalCenterUrl + '\'' +
				", normalFloatUrl='" + normalFloatUrl + '\'' +
				", rebateFloatUrl='" + rebateFloatUrl + '\'' +
				'}';
	}
}
