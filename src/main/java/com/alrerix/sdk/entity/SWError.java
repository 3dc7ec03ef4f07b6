/*
 * Error value pairing an int code with a message string. It is readable through getters and
 * formatted by toString as "SWError[code : c, msg : m]".
 */
package com.alrerix.sdk.entity;

public class SWError {
	public int mErrCode;
	public String mErrMsg;

	/**
	 * The no-argument form leaves the code at 0 and the message null until the setters run.
	 */
	public SWError() {

	}

	public SWError(int code, String msg) {
		this.mErrCode = code;
		this.mErrMsg = msg;
	}

	public void setCode(int code) {
		mErrCode = code;
	}

	public void setMsg(String msg) {
		mErrMsg = msg;
	}

	public int getCode() {
		return mErrCode;
	}

	public String getMsg() {
		return mErrMsg;
	}
	
	@Override
	public String toString() {
		return "SWError[code : " + mErrCode + ", msg : " + mErrMsg + "]";
	}
}
