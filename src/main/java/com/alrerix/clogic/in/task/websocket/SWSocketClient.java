/*
 * Socket client that announces itself with a report message on open and logs incoming text. On
 * close or error it tears the connection down through the shared SWWebSocketHandler from
 * RuntimeCacheHelper and asks that handler to reconnect, either for selected close codes or for
 * any error. The static retryCount is shared by all instances, so successive clients count toward
 * one limit, and any successful open resets it. Each instance acts only on its first close or
 * error.
 */
package com.alrerix.clogic.in.task.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class SWSocketClient extends WebSocketClient {

    /**
     * Close codes listed here trigger a reconnect in onClose; onError reconnects whatever the
     * cause.
     */
    public final List<Integer> errorCodes = new ArrayList<>();

    // 重连次数在各个连接实例之间共享
    public static int retryCount = 0;

    // 本连接是否已经处理过关闭或错误
    private boolean closeHandled = false;

    public SWSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
        // 以下关闭码会触发重连
        errorCodes.add(1006);
        errorCodes.add(1008);
        errorCodes.add(1009);
        errorCodes.add(1011);
        errorCodes.add(1012);
        errorCodes.add(1013);
        errorCodes.add(1015);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        SWWebSocketRequest request = new SWWebSocketRequest("report");
        // Sends a report message carrying the current user id as soon as the handshake completes.
        send(request.getWebSocketParam());
        // 重置重试次数
        retryCount = 0;
    }

    /**
     * Callback for string messages received from the remote host
     * @param message The UTF-8 decoded message that was received.
     **/
    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.i("sw-socket", "onMessage: " + message);
        } else {
            Log.i("sw-socket", "onMessage: message is empty ...");
        }
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("sw-socket", "onClose: connect close, code = " + code + ", reason = " + reason
                + ", remote = " + remote);
        if (closeHandled) {
            return;
        }
        // Set before closeWebSocket because closing the handler's client can call onClose on this
        // same instance again, and the flag turns that call into a no-op.
        closeHandled = true;
        closeWebSocket();
        if (errorCodes.contains(code)) {
            reconnectWebSocket();
        } else {
            Log.i("sw-socket", "onClose: connect close normal ...");
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e("sw-socket", "connect onError: " + ex.getLocalizedMessage());
        if (closeHandled) {
            return;
        }
        closeHandled = true;
        closeWebSocket();
        reconnectWebSocket();
    }

    private void reconnectWebSocket() {
        if (RuntimeCacheHelper.getInstance().getLoginSwUser() == null) {
            return;
        }
        // The counter is reset to 0 on open, so this allows reconnects at counts 0, 1, 2 and 3,
        // which is four attempts before giving up.
        if (retryCount > 3) {
            return;
        }
        SWWebSocketHandler webSocketHandler = RuntimeCacheHelper.getInstance().getOkWebSocketHandler();
        if (webSocketHandler != null) {
            retryCount++;
            webSocketHandler.connectWebSocket();
        }
    }

    private void closeWebSocket() {
        SWWebSocketHandler webSocketHandler = RuntimeCacheHelper.getInstance().getOkWebSocketHandler();
        if (webSocketHandler != null) {
            webSocketHandler.closeWebSocket();
        }
    }
}
