/*
 * Sends a report message as soon as the connection opens, and only logs incoming text. On an
 * error, or on a close with a code in retryCodes, it has SessionManager's SocketManager disconnect
 * and then connect, which builds a fresh client. A static counter limits these reconnects until
 * some client opens.
 */
package com.alrerix.uc.socket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.task.websocket.SWWebSocketRequest;
import com.alrerix.uc.util2.SessionManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket client that sends a report on open. After an abnormal close or an error it asks the
 * socket manager to reconnect.
 */
public class SocketClient extends WebSocketClient {

    /**
     * Shared by every instance, so the limit counts consecutive reconnects across fresh clients;
     * onOpen resets it to 0.
     */
    private static int retryCount = 0;
    /**
     * Makes each instance handle a failure only once, whichever of onClose and onError fires
     * first.
     */
    private boolean handled = false;
    /**
     * 重连的错误码
     */
    private final List<Integer> retryCodes = new ArrayList<Integer>();

    public SocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
        // A close with any of these codes triggers a reconnect; other codes, such as the normal
        // 1000, only log.
        retryCodes.add(1006);
        retryCodes.add(1008);
        retryCodes.add(1009);
        retryCodes.add(1011);
        retryCodes.add(1012);
        retryCodes.add(1013);
        retryCodes.add(1015);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        String webSocketParam = new SWWebSocketRequest("report").getWebSocketParam();

        send(webSocketParam);

        retryCount = 0;
    }

    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.i("dev-test", "onMessage: " + message);
        } else {
            Log.i("dev-test", "onMessage: message is empty ...");
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("dev-test", "onClose: " + "connect close, code = " + code + ", reason = " + reason + ", remote = " + remote);
        if (handled) {
            return;
        }
        handled = true;
        // Disconnect runs before the code check, so the heartbeat stops on every handled close,
        // even when no reconnect follows.
        notifyDisconnect();
        if (retryCodes.contains(code)) {
            reconnectSocket();
        } else {
            Log.i("dev-test", "onClose: " + "connect close normal ...");
        }
    }

    /**
     * 重连
     */
    private void reconnectSocket() {
        // No reconnect happens while the session has no user.
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }

        // Attempts run while the count is 0 to 3, so at most four reconnects follow one another
        // without a successful open.
        if (retryCount > 3){
            return;
        }

        // The count rises only when a socket manager exists, so a missing one uses up no retries.
        if (SessionManager.getInstance().getSocketManager() != null) {
            SessionManager.getInstance().getSocketManager().connect();
            retryCount++;
        }
    }

    /**
     * 通知断开连接
     */
    private void notifyDisconnect() {
        if (SessionManager.getInstance().getSocketManager() != null) {
            SessionManager.getInstance().getSocketManager().disconnect();
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e("dev-test", "connect onError: " + ex.getLocalizedMessage());
        if (handled) {
            return;
        }
        handled = true;
        notifyDisconnect();
        reconnectSocket();
    }
}
