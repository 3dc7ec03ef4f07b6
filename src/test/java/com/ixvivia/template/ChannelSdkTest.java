package com.ixvivia.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.SdkDispatcher2;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.uc.model.PayOrderParams;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;
import com.ralvotor.sdk.UnityInterface;
import com.ralvotor.sdk.YQActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import testsupport.SdkTestBase;

/**
 * The channel build: a manifest whose SW_PLATFORM names the channel ("_uc") runs the game's calls
 * through SWUCSdk and the channel SDK's stand-in, with the stand-in back end behind them.
 */
public class ChannelSdkTest extends SdkTestBase {

    private static final String PAY = "{\"productId\":\"gem_60\",\"coinNum\":\"60\",\"productName\":\"60 Gems\","
            + "\"productDesc\":\"60 Gems\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\","
            + "\"serverName\":\"Server 1\",\"roleLevel\":\"10\",\"vip\":\"0\",\"extension\":\"ext\"}";

    /** What the game received through UnityPlayer.UnitySendMessage (the stand-in prints it). */
    private UnityInterface game;

    @Before
    public void startChannelBuild() {
        Application app = RuntimeEnvironment.getApplication();
        metaData(app).putString("SW_PLATFORM", "_uc");
        metaData(app).putString("SWUCGameId", "123456");
        // What SWApplication.onCreate does, now with the channel's meta-data; then the game
        // activity starts again on it.
        SWApplication.sdkDispatcher = new SdkDispatcher2(app);
        SWOutSdk.getInstance().sdkDispatcher = SWApplication.sdkDispatcher;
        activity = Robolectric.buildActivity(YQActivity.class).setup().get();

        game = new UnityInterface();
    }

    @Test
    public void initGoesThroughTheChannel() throws Exception {
        game.init();

        JSONObject reply = awaitUnity(1000);
        assertEquals(1, reply.getInt("Code"));
    }

    @Test
    public void channelLoginIsValidatedByTheBackEnd() throws Exception {
        JSONObject reply = logIn();

        assertEquals(1, reply.getInt("Code"));
        String uid = new JSONObject(reply.getString("Msg")).getString("uID");
        assertEquals(uid, SessionManager.getInstance().getUser().getUserId());
        List<Map<String, String>> checks = server.requests("user", "fusionLogin");
        Map<String, String> check = checks.get(checks.size() - 1);
        assertEquals("sid123456_" + activity.getPackageName(), check.get("token"));
        assertEquals("uc", check.get("platform"));
    }

    @Test
    public void payGoesToTheChannelWithTheBackEndsOrderAndStaysUnpaid() throws Exception {
        logIn();

        game.pay(PAY);
        await(() -> UCGameSdk.defaultSdk().getLastPayParams() != null
                && server.lastOrderNo().equals(UCGameSdk.defaultSdk().getLastPayParams().get("cpOrderId")));

        SDKParams channelPay = UCGameSdk.defaultSdk().getLastPayParams();
        assertEquals("6.00", channelPay.get("amount"));
        assertNotNull(channelPay.get("sign"));
        assertEquals(0, awaitUnity(1005).getInt("Code"));
    }

    @Test
    public void channelPaidReachesTheGameAndTheNextPayGoesThrough() throws Exception {
        logIn();
        UCGameSdk.defaultSdk().setPayResult(true);
        try {
            game.pay(PAY);
            assertEquals(1, awaitUnity(1005).getInt("Code"));
            String firstOrder = server.lastOrderNo();

            game.pay(PAY);
            await(() -> unity.stream().filter(message -> message.optInt("Id") == 1005).count() == 2);
            assertNotEquals(firstOrder, UCGameSdk.defaultSdk().getLastPayParams().get("cpOrderId"));
        } finally {
            UCGameSdk.defaultSdk().setPayResult(false);
        }
    }

    @Test
    public void exitShowsTheChannelsExitScreen() throws Exception {
        game.init();
        awaitUnity(1000);
        int exits = UCGameSdk.defaultSdk().getExitCount();

        assertEquals("true", game.extFunctionSupport(2001, ""));
        // The player's confirmation (event 14) ends the process; the test stops at the exit screen.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(null);
        game.exitSDK();

        assertEquals(exits + 1, UCGameSdk.defaultSdk().getExitCount());
    }

    @Test
    public void rewardedAdPlaysASlotOfTheBackEndsAdList() throws Exception {
        metaData(activity).putString("SW_AD_SDK", "com.ixvivia.template.ad.SWUCAdImpl");
        metaData(activity).putString("SW_UC_AD_APP_ID", "uc_ad_app");
        logIn();
        await(() -> SessionManager.getInstance().getAdvParams() != null);

        game.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");

        await(() -> "32".equals(unity.get(unity.size() - 1).optString("Msg")));
        // play start, reward, closed
        assertEquals(List.of("33", "35", "32"), unity.stream().filter(message -> message.optInt("Id") == 1042)
                .map(message -> message.optString("Msg")).collect(Collectors.toList()));
    }

    @Test
    public void rewardedAdBeforeTheAdListOnlyShowsAToast() {
        metaData(activity).putString("SW_AD_SDK", "com.ixvivia.template.ad.SWUCAdImpl");

        game.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");

        assertEquals("广告位id获取失败，请联系运营检查广告配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelLogoutEventReachesTheGame() throws Exception {
        logIn();

        // The channel's own account screen logs the player out.
        UCGameSdk.defaultSdk().logout(activity, null);

        assertTrue(received(1002));
    }

    @Test
    public void gameLogoutGoesThroughTheChannel() throws Exception {
        logIn();

        game.logout();

        assertNotNull(awaitUnity(1002));
    }

    @Test
    public void orderWithChangeOneOpensTheSdksOwnPayPage() throws Exception {
        SWPay pay = new SWPay();

        new PayOrderCallback(new SWUCSdk(), activity, pay).onPositive("{\"change\":1}");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkNetActivity.class.getName(), next.getComponent().getClassName());
        assertSame(pay, SessionManager.getInstance().getPay());
    }

    @Test
    public void orderWithoutChannelPayInfoOnlyShowsAToast() {
        PayOrderParams order = NetworkManager.gson.fromJson("{\"change\":0,\"price\":\"6.00\",\"cno\":\"c1\"}",
                PayOrderParams.class);
        SDKParams before = UCGameSdk.defaultSdk().getLastPayParams();

        new UcPayRunnable(new SWUCSdk(), order, activity).run();

        assertEquals("服务器返回 aligamesinfo 有误 => null", ShadowToast.getTextOfLatestToast());
        assertSame(before, UCGameSdk.defaultSdk().getLastPayParams());
    }

    private JSONObject logIn() throws Exception {
        game.init();
        awaitUnity(1000);
        game.login();
        return awaitUnity(1001);
    }

    private boolean received(int id) {
        return message(id) != null;
    }

    private JSONObject message(int id) {
        for (JSONObject message : unity) {
            if (message.optInt("Id") == id) {
                return message;
            }
        }
        return null;
    }

    private JSONObject awaitUnity(int id) throws Exception {
        await(() -> received(id));
        return message(id);
    }
}
