package com.alrerix.clogic.in.task.antiaddiction.util;

/**
 * onlineTime is handed over as a string, not a number.
 */
public interface IAntiListener {
	
	/**
	 * 防沉迷状态返回。
	 * 
	 * @param onlineTime 玩家在线时长。
	 * @param availableEntertainment 是否是可娱乐状态。
	 */
	void onTimeTrigger(String onlineTime, boolean availableEntertainment);
	
}
