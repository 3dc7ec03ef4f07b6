/*
 * Base for the plug-in tests, built on SdkTestBase. It holds the UnityInterface created in
 * initFromUnity and drives the H5 login and pay pages by building SdkNetActivity from the intent
 * the SDK started, then feeding page callbacks through Screens.page. It also offers checks on
 * Unity's messages, on ShadowLog tags and on the test server's requests. initFromUnity must run
 * before loginFromUnity and payFromUnity, since both use unityInterface.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.uc.dialog2.PermissionDialog;
import com.ralvotor.sdk.UnityInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.Screens;
import testsupport.SdkTestBase;

/**
 * The game's side of the plug-in jobs: Unity's calls and the messages Unity gets back, the player's
 * login and pay pages, and the manifest's meta-data.
 */
public abstract class PluginJobTest extends SdkTestBase {

    protected UnityInterface unityInterface;

    @Before
    public void switchFloatIconOff() {
        // the float icon is not part of these jobs; the game's manifest can switch it off
        setMetaData(activity, "SW_SHOW_FLOAT_VIEW", "_false");
    }

    /** Sets an application meta-data value, as the game's manifest would. */
    protected static void setMetaData(Context context, String key, String value) {
        metaData(context).putString(key, value);
    }

    /** Inits the SDK through Unity's entry and waits for its reply. */
    protected void initFromUnity() throws Exception {
        // A new UnityInterface is made on every init and kept for the login and pay calls.
        unityInterface = new UnityInterface();
        unityInterface.init();
        settle();
        // the permission dialog comes on the first init of an installation only
        if (Screens.latestDialog() instanceof PermissionDialog) {
            // Confirms the permission dialog through its labelled button; the assertion fails if
            // no such button is found.
            assertTrue(Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定"));
        }
        // Waits until Unity has a message with Id 1000 and Code 1.
        await(() -> has("\"Id\":1000", "\"Code\":1"));
    }

    /** Logs in from Unity on the H5 login page; returns the account's login fields. */
    protected Map<String, String> loginFromUnity(String name) throws Exception {
        unityInterface.login();
        // The H5 login page is the SdkNetActivity built from the intent the SDK started.
        Intent page = nextStarted(SdkNetActivity.class);
        Activity screen = Robolectric.buildActivity(SdkNetActivity.class, page).setup().get();
        Map<String, String> account = server.loginPayload(name, "pw");
        // Sends the page's loginCallback with the account's fields, as the H5 page would.
        Screens.page(screen, "loginCallback", account);
        awaitLogin(() -> has("\"Id\":1001", "\"Code\":1"));
        return account;
    }

    /**
     * Pays from Unity on the H5 pay page: the page reports the order, the player pays, the page
     * closes with success; 30 s later the SDK asks the server for the order's state. Returns the
     * order number.
     */
    protected String payFromUnity(String rid, String productId) throws Exception {
        unityInterface.pay(new JSONObject().put("productId", productId).put("coinNum", "60")
                .put("productName", "gems").put("productDesc", "60 gems").put("roleId", "r1")
                .put("roleName", "hero").put("serverId", "s1").put("serverName", "one")
                .put("roleLevel", "2").put("vip", "0").put("extension", "").toString());
        Activity screen = Robolectric.buildActivity(SdkNetActivity.class, nextStarted(SdkNetActivity.class)).setup().get();
        Map<String, String> order = server.orderPayload(rid, productId, "alipay");
        Screens.page(screen, "order", order);
        // The order is marked paid before the page closes, so the state query that comes later
        // finds it paid.
        server.markPaid(order.get("cno"));
        Screens.page(screen, "closePayCenter", Map.of("goPaySuccess", "1", "cno", order.get("cno")));
        // Idling 31 s carries the main looper past the 30 s delay, so the order-state query runs
        // before this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        return order.get("cno");
    }

    private Intent nextStarted(Class<?> type) throws Exception {
        // Up to 200 rounds, each one settling and then draining every started intent. Intents for
        // other activities are discarded on the way.
        for (int i = 0; i < 200; i++) {
            settle();
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (type.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
        }
        // Fails with a message naming the page; the null return is not reached once the assertion
        // fails.
        assertNotNull(type.getSimpleName() + " opened", null);
        return null;
    }

    /** Whether Unity got a message containing all the parts. */
    protected boolean has(String... parts) {
        for (JSONObject json : unity) {
            String message = json.toString();
            boolean all = true;
            for (String part : parts) {
                // All the parts must appear in the same message, not spread over several.
                all &= message.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    protected static boolean logged(String tag, String text) {
        // The text is matched as a substring of any log message under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Whether the server got a ct/ac request with key=value. */
    protected boolean received(String ct, String ac, String key, String value) {
        // value.equals means a request that lacks the key is never matched.
        return server.requests(ct, ac).stream().anyMatch(r -> value.equals(r.get(key)));
    }

    /** Whether the server got an ad report of that platform and event (the server keeps other tests' reports). */
    protected boolean adReported(String adtype, String eventtype) {
        return server.requests("system", "adReport").stream()
                .anyMatch(r -> adtype.equals(r.get("adtype")) && eventtype.equals(r.get("eventtype")));
    }

    protected void assertUnityStages(List<String> expected) {
        List<String> stages = new ArrayList<>();
        for (JSONObject json : unity) {
            String message = json.toString();
            if (message.contains("\"Id\":1042")) {
                // Keeps the digits of the Msg field, so a message with "Msg":"3" adds "3". A
                // message with no quoted digits there is kept whole, because replaceAll changes
                // nothing when it finds no match.
                stages.add(message.replaceAll(".*\"Msg\":\"(\\d+)\".*", "$1"));
            }
        }
        // Both the order and the count of the stages must match.
        assertEquals(expected, stages);
    }
}
