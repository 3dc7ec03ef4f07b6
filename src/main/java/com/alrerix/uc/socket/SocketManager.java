/*
 * Owns one WebSocket client to a fixed server and a timer that sends a heartbeat every ten
 * seconds. connect builds a fresh SocketClient and schedules HeartbeatTask, and disconnect cancels
 * both and closes the client. SocketClient calls disconnect and then connect through
 * SessionManager to reconnect. A heartbeat that finds the socket not connected does the same reset
 * itself.
 */
package com.alrerix.uc.socket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.task.websocket.SWWebSocketRequest;
import com.alrerix.uc.util2.SessionManager;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class SocketManager {

    /**
     * Built lazily on the first heartbeat and cleared by disconnect, so each connection builds its
     * own.
     */
    private String heartbeatMessage;

    private Timer timer;

    private HeartbeatTask heartbeatTask;

    private SocketClient client;

    public void connect() {
        String url = "ws://203.0.113.19:2346";
        URI uri = URI.create(url);
        client = new SocketClient(uri);
        client.connect();
        // If connect runs twice without disconnect, the same task is scheduled again and Timer
        // throws IllegalStateException. The catch absorbs it, and the first schedule keeps
        // running.
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (heartbeatTask == null) {
                heartbeatTask = new HeartbeatTask();
            }
            timer.schedule(heartbeatTask, 10000, 10000);//10秒钟后执行定时   10秒执行一次发送心跳包
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void disconnect() {
        heartbeatMessage = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        WebSocketClient currentClient = client;
        if (currentClient == null) {
            return;
        }
        currentClient.close();
        client = null;
    }

    private final class HeartbeatTask extends TimerTask {

        @Override
        public void run() {
            sendHeartbeat();
        }
    }

    public void sendHeartbeat() {
        try {
            if (TextUtils.isEmpty(heartbeatMessage)) {
                heartbeatMessage = new SWWebSocketRequest("heartbeat").getWebSocketParam();
            }
            Log.i("dev-test", "send message ... ");
            if (client != null && client.isOpen()) {
                client.send(heartbeatMessage);
            } else {
                Log.i("dev-test", "client is null or client is close");
            }
        } catch (WebsocketNotConnectedException e) {
            try {
                if (SessionManager.getInstance().getSocketManager() != null) {
                    SessionManager.getInstance().getSocketManager().disconnect();
                    SessionManager.getInstance().getSocketManager().connect();

                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
