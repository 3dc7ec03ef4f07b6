/*
 * Holds the same three mini game JSON keys as MiniGameListData, but extends SWProtectFiled and
 * makes the fields public. Callers can therefore set them directly as well as through the setters.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

/**
 * 解析接口
 */
public class MiniGameListReturnData extends SWProtectFiled {

	@SerializedName("minigame")
	public String minigame;

	@SerializedName("minigamestatus")
	public String miniGameStatus;

	@SerializedName("minigameshow")
	public String miniGameShow;

	public String getMiniGameShow() {
		return miniGameShow;
	}

	public String getMiniGameStatus() {
		return miniGameStatus;
	}

	public String getMinigame() {
		return minigame;
	}

	public void setMiniGameShow(String miniGameShow) {
		this.miniGameShow = miniGameShow;
	}

	public void setMiniGameStatus(String miniGameStatus) {
		this.miniGameStatus = miniGameStatus;
	}

	public void setMinigame(String minigame) {
		this.minigame = minigame;
	}

	@Override
	public String toString() {
		// Prints each field with its value in quotes; a null field appears as 'null'.
		return "MiniGameListReturnData{" +
				"minigame='" + minigame + '\'' +
				", miniGameStatus='" + miniGameStatus + '\'' +
				", miniGameShow='" + miniGameShow + '\'' +
				'}';
	}
}
