/*
 * Holds the force-update reply, which Gson fills from the JSON keys named on each field; the
 * getters and setters only read and write those public fields.
 */
package com.alrerix.clogic.in.task.forceupdate;

import com.google.gson.annotations.SerializedName;

/**
 * 强制更新返回值。
 */
public class ForceUpdateReturnData {
	@SerializedName("sign")
	public String sign;
	
	@SerializedName("time")
	public String time;
	
	/**
	 * Read as an int, so a reply that omits this key leaves it at 0.
	 */
	@SerializedName("isforceupdate")
	public int isForceUpdate;
	
	@SerializedName("filesize")
	public String fileSize;
	
	@SerializedName("content")
	public String content;
	
	/**
	 * Mapped from the JSON key url, so the Java name differs from the key in the reply.
	 */
	@SerializedName("url")
	public String updateUrl;

	@SerializedName("md5")
	public String md5;

	
	public String getSign() {
		return sign;
	}

	public String getTime() {
		return time;
	}

	public int getIsForceUpdate() {
		return isForceUpdate;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getContent() {
		return content;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setIsForceUpdate(int isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
}
