/*
 * Sends request builders through NetworkManager.send and checks which callback the reply ends in.
 * The send helper gathers the outcome in a Result and waits until either data or an error bundle
 * is set. The four cases are a good signed reply, a reply signed with another key, a reply with
 * state 0, and a connection that fails.
 */
package com.alrerix.uc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alrerix.clogic.in.task.init.InitRequest;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.info.IntroRequest;
import com.alrerix.uc.tokenlogin.TokenLoginRequest;

import org.json.JSONObject;
import org.junit.Test;

import testsupport.SdkTestBase;

/** NetworkManager.send against the stand-in back end: the reply envelope and its data sign. */
public class NetworkManagerTest extends SdkTestBase {

    @Test
    public void signedRequestGetsItsDataOnPositive() throws Exception {
        Result result = send(new IntroRequest(activity));

        assertNull(result.error);
        JSONObject data = new JSONObject(result.data);
        assertTrue(data.getString("loginurl").endsWith("/page/login.html?x=1"));
        assertEquals("success", data.getString("msg"));
    }

    @Test
    public void replySignedWithAnotherKeyEndsInNegativeMinusOne() throws Exception {
        // The older layer's init request goes to its own host, whose replies carry that layer's key.
        final InitRequest otherLayer = new InitRequest(activity);
        // The anonymous builder borrows the InitRequest's URL and parameters, so the reply comes
        // from that request's host and fails the data check; NetworkManager reports code -1 with a
        // message beginning "数据验证失败".
        Result result = send(new RequestBuilder(activity) {
            @Override
            public String getApiPath() {
                return otherLayer.getRequestUrl();
            }

            @Override
            public Bundle buildRequestBundle() {
                return otherLayer.getRequestAndOriginParams();
            }
        });

        assertEquals(-1, result.error.getInt(NetworkManager.KEY_CODE));
        assertTrue(result.error.getString(NetworkManager.KEY_ERROR_MESSAGE).startsWith("数据验证失败"));
    }

    @Test
    public void stateZeroEndsInNegativeWithServerMessage() throws Exception {
        // A stale token makes the back end answer with state 0, and the error bundle passes on
        // both that state and the server's message text unchanged.
        Result result = send(new TokenLoginRequest(activity, "nobody", "stale-token"));

        assertEquals(0, result.error.getInt(NetworkManager.KEY_STATE));
        assertEquals("login expired, please log in again", result.error.getString(NetworkManager.KEY_ERROR_MESSAGE));
    }

    @Test
    public void transportFailureEndsInNegative() throws Exception {
        Result result = send(new RequestBuilder(activity) {
            @Override
            public String getApiPath() {
                // Port 1 on the loopback address has nothing listening, so the request fails in
                // transport and is still reported through onNegative with code -1.
                return "http://127.0.0.1:1/common/?ct=info&ac=intro";
            }
        });

        assertNotNull(result.error);
        assertEquals(-1, result.error.getInt(NetworkManager.KEY_CODE));
    }

    /**
     * Keeps whichever callback fires; the fields are volatile because the test thread polls them
     * while NetworkManager may call back from another thread.
     */
    static final class Result implements ICallback<String> {
        volatile String data;
        volatile Bundle error;

        @Override
        public void onPositive(String data) {
            this.data = data;
        }

        @Override
        public void onNegative(Bundle errorBundle) {
            this.error = errorBundle;
        }
    }

    private Result send(RequestBuilder request) throws Exception {
        final Result result = new Result();
        NetworkManager.send(request, result, false);
        await(() -> result.data != null || result.error != null);
        return result;
    }
}
