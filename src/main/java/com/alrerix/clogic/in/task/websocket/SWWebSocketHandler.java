/*
 * Owns the current socket client and a timer that sends a heartbeat every ten seconds, starting
 * ten seconds after connecting. connectWebSocket creates a fresh client and starts the timer, and
 * sendHeartbeat sends a cached message while the client is open. closeWebSocket cancels the timer,
 * closes the client and clears all state so the next connect starts over. Heartbeat recovery goes
 * through the handler registered in RuntimeCacheHelper, not necessarily this instance.
 */
package com.alrerix.clogic.in.task.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class SWWebSocketHandler {

    public SWSocketClient client;
    public Timer timer;
    public HeartbeatTask alarmTask;
    public String report;


    public void connectWebSocket() {
        URI uri = URI.create("ws://203.0.113.19:2346");
        // A new client is made on every call. connect() returns at once and the handshake finishes
        // later, so an early heartbeat can find the client not yet open.
        client = new SWSocketClient(uri);
        client.connect();
        //进行消息循环发送
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (alarmTask == null) {
                alarmTask = new HeartbeatTask();
            }
            // Any exception from scheduling is printed and swallowed, so this method does not
            // throw from here.
            timer.schedule(alarmTask, 10000, 10000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 维持心跳的任务
     */
    private final class HeartbeatTask extends TimerTask {

        @Override
        public void run() {
            sendHeartbeat();
        }
    }

    /**
     * 维持心跳的方法
     */
    public void sendHeartbeat() {
        try {
            // The message is built once and reused; closeWebSocket clears it, so the next
            // heartbeat picks up the current user id.
            if (TextUtils.isEmpty(report)) {
                SWWebSocketRequest request = new SWWebSocketRequest("heartbeat");
                report = request.getWebSocketParam();
            }
            Log.i("sw-socket", "send message ... ");
            if (client == null || !client.isOpen()) {
                Log.i("sw-socket", "client is null or client is close");
            } else {
                client.send(report);
            }
        } catch (WebsocketNotConnectedException e) {
            //断开连接的时候执行消息,代表连接已经断开
            try {
                if (RuntimeCacheHelper.getInstance().getOkWebSocketHandler() != null) {
                    RuntimeCacheHelper.getInstance().getOkWebSocketHandler().closeWebSocket();
                    RuntimeCacheHelper.getInstance().getOkWebSocketHandler().connectWebSocket();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 关闭Socket并取消消息循环发送
     */
    public void closeWebSocket() {
        report = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (alarmTask != null) {
            alarmTask.cancel();
            alarmTask = null;
        }
        if (client == null) {
            return;
        }
        client.close();
        client = null;
    }

}
