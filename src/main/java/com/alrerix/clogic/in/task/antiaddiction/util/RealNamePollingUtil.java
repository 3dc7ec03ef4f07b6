/*
 * Drives the anti-addiction requests. Static helpers send one-off play-time and
 * online-verification requests. The shared instance runs a Timer that sends a heartbeat at a fixed
 * interval, reading the real-name and adult flags afresh from RuntimeCacheHelper on each tick and
 * passing itself to TimePollingCallback. startPolling stops any earlier timer first, so one
 * instance runs at most one schedule.
 */
package com.alrerix.clogic.in.task.antiaddiction.util;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiNetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.gametime.GameTimeRequest;
import com.alrerix.clogic.in.task.antiaddiction.onlineverify.OnlineVerifyRequest;
import com.alrerix.clogic.in.task.antiaddiction.timepolling.HeartBeatPollingRequest;
import com.alrerix.package_.antiaddiction.OnlineVerifyCallback;
import com.alrerix.package_.antiaddiction.RealNameCheckCallback;
import com.alrerix.package_.antiaddiction.TimePollingCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 防沉迷相关工具类。
 */
public class RealNamePollingUtil {
	
	public static RealNamePollingUtil instance;
	
	/**
	 * stopPolling sets both to null because a cancelled Timer or TimerTask cannot be scheduled
	 * again, so startPolling has to build fresh ones.
	 */
	public Timer timer;
	public PollingTask alarmTask;
	
	public static RealNamePollingUtil getInstance() {
		if(instance == null) {
			synchronized(RealNamePollingUtil.class) {
				if(instance == null) {
					instance = new RealNamePollingUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 检测游戏账户剩余时间。
	 */
	public static void checkGameLeftTimePlayable(Activity context) {
		boolean hadReal = RuntimeCacheHelper.getInstance().isLoginUserHadReal();
		boolean adult = RuntimeCacheHelper.getInstance().isLoginUserIsAdult();
		AntiNetworkExecutor.execute(new GameTimeRequest(hadReal, adult), new RealNameCheckCallback(context));
	}
	
	/**
	 * 上传游戏玩家在线时长的心跳包任务。
	 */
	private void timePolling() {
		// With no logged-in user, the tick sends nothing, but the timer keeps running and tries
		// again on the next interval.
		if(RuntimeCacheHelper.getInstance().getLoginSwUser() == null) {
			return;
		}
		boolean hadReal = RuntimeCacheHelper.getInstance().isLoginUserHadReal();
		boolean adult = RuntimeCacheHelper.getInstance().isLoginUserIsAdult();
		AntiNetworkExecutor.execute(new HeartBeatPollingRequest(hadReal, adult), new TimePollingCallback(this));
	}
	
	/**
	 * 启动上传玩家在线游戏时间。
	 * 
	 * @param timePollingInterval 上传的时间间隔，单位分钟。
	 */
	public void startPolling(int timePollingInterval) {
		// Zero returns before stopPolling, so a schedule that is already running is left as it is.
		if(timePollingInterval == 0) { // 不进行游戏时间上传。
			return;
		}
		stopPolling();
		try {
			if(timer == null) {
				timer = new Timer();
			}
			if(alarmTask == null) {
				alarmTask = new PollingTask();
			}
			// A delay of 0 sends the first heartbeat at once; the period turns minutes into
			// milliseconds, so 5 gives 300000.
			timer.schedule(alarmTask, 0, timePollingInterval * 60 * 1000);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止定时任务。
	 */
	public void stopPolling() {
		try {
			if(timer != null) {
				timer.cancel();
				timer = null;
			}
			if(alarmTask != null) {
				alarmTask.cancel();
				alarmTask = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 定时上传游戏玩家在线时长的任务类。
	 */
	private class PollingTask extends TimerTask {
		@Override
		public void run() {
			try {
				// The catch keeps an exception from escaping run(), because an escaping exception
				// ends the Timer thread and all later heartbeats.
				timePolling();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取在线用户标识
	 * @param context Activity
	 */
	public static void fetchUserOnlineVerifyCode(Activity context){
		NetworkExecutor.execute(new OnlineVerifyRequest(context.getApplicationContext()),new OnlineVerifyCallback(context),false);
	}
	
}
