/*
 * Each nested SWApplication subclass puts meta-data in place in attachBaseContext before calling
 * super, so the SDK reads the plug-in name and its keys as if they came from the manifest. Each
 * test picks its game with @Config, runs the launcher and a Unity init and login through
 * startAndRegister, then checks the plug-in's log tag and the server's adReport requests for that
 * platform's adtype. The chosen plug-in is held in SWApplication.commonAdApi across tests, which
 * is why @After clears it.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrerix.clogic.in.task.SWStarterActivity;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The attribution plug-ins (SW_ADSDK_NAME), started by the launcher (Baidu's by the application),
 * then told of login and pay.
 */
@Config(application = AttributionPluginTest.GdtGame.class)
public class AttributionPluginTest extends PluginJobTest {

    /** A game whose manifest names the GDT plug-in. */
    public static class GdtGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWGDTActionSDK");
            setMetaData(base, "SW_GDT_USER_ACTION_SET_ID", "_1100");
            setMetaData(base, "SW_GDT_APP_SECRET_KEY", "_gdtsecret");
            // The meta-data must be set before super runs, so it is already there when the
            // application starts.
            super.attachBaseContext(base);
        }
    }

    @Test
    public void loginAndPayReachGdt() throws Exception {
        Map<String, String> account = startAndRegister("gdtplayer");
        game.pause().resume(); // the game's screen comes back (the login page closed)
        // START_APP is awaited only after the resume above.
        await(() -> logged("GDTAction", "logAction START_APP"));

        await(() -> logged("GDTAction", "logAction REGISTER"));
        // The GDT user id the plug-in sets is the account's rid.
        assertTrue(logged("GDTAction", "setUserUniqueId " + account.get("rid")));
        // For tencent, the test expects eventtype "1" after the login here and "2" after the pay
        // below.
        await(() -> adReported("tencent", "1"));

        payFromUnity(account.get("rid"), "gem_60");

        await(() -> logged("GDTAction", "logAction PURCHASE"));
        await(() -> adReported("tencent", "2"));
    }

    /** A game whose manifest names the Kuaishou plug-in. */
    public static class KuaiShouGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWKuaiShouActionSDK");
            // The leading underscore is dropped when the value is read: "_ks1" shows up as
            // appId=ks1 in the TurboAgent log.
            setMetaData(base, "SW_KS_APP_ID", "_ks1");
            setMetaData(base, "SW_KS_APP_NAME", "_ksgame");
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = KuaiShouGame.class)
    public void registerAndPayReachKuaiShou() throws Exception {
        Map<String, String> account = startAndRegister("ksplayer");

        await(() -> logged("TurboAgent", "onRegister appId=ks1"));
        assertTrue(logged("TurboAgent", "init appId=ks1 appName=ksgame"));
        // The Kuaishou register report is matched by adtype only.
        await(() -> received("system", "adReport", "adtype", "kuaishou"));

        payFromUnity(account.get("rid"), "gem_60");

        await(() -> adReported("kuaishou", "2"));
    }

    /** A game whose manifest names the UC (Gism) plug-in. */
    public static class UcGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWUCActionSDK");
            setMetaData(base, "SW_UC_AD_APP_ID", "_uc1");
            setMetaData(base, "SW_UC_AD_APP_NAME", "_ucgame");
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = UcGame.class)
    public void registerReachesGism() throws Exception {
        startAndRegister("ucplayer");

        // After register, the Gism log must carry the event type and the app ID read from the
        // meta-data.
        await(() -> logged("GismSDK", "onEvent register success=true type=register appID=uc1"));
        assertTrue(logged("GismSDK", "init appID=uc1 appName=ucgame"));
        await(() -> received("system", "adReport", "adtype", "uc"));
    }

    /** A game whose manifest names the Baidu plug-in. */
    public static class BaiduGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWBaiDuActionSDK");
            setMetaData(base, "SW_BAIDU_ACTION_SET_ID", "_5500");
            setMetaData(base, "SW_BAIDU_SECRET_KEY", "_bdsecret");
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = BaiduGame.class)
    public void registerReachesBaidu() throws Exception {
        // the application itself starts this plug-in
        assertTrue(logged("BaiduAction", "init userActionSetId=5500"));
        // The Baidu init was already logged before the launcher ran, since the application itself
        // starts this plug-in.
        startAndRegister("bdplayer");

        await(() -> logged("BaiduAction", "logAction REGISTER"));
        await(() -> received("system", "adReport", "adtype", "baidufeed"));
    }

    /** A game whose manifest names the TouTiao (AppLog) plug-in. */
    public static class TouTiaoGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWTouTiaoActionSDK");
            setMetaData(base, "SW_TOU_TIAO_APP_ID", "_tt1");
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = TouTiaoGame.class)
    public void registerReachesAppLog() throws Exception {
        startAndRegister("ttplayer");

        await(() -> logged("AppLog", "onEventV3 register"));
        assertTrue(logged("AppLog", "init appId=tt1 channel=lorvovo_"));
        await(() -> received("system", "adReport", "adtype", "jrtt"));
    }

    /** The launcher starts the game, then a new player logs in from Unity; returns the account. */
    private Map<String, String> startAndRegister(String name) throws Exception {
        SpUtils.putBoolean(activity, "HadShowInfoAgree", true);
        // setup takes the launcher activity through its creation and resume, which starts the
        // named plug-in.
        Robolectric.buildActivity(SWStarterActivity.class).setup();
        initFromUnity();
        // Unity's init has to come before loginFromUnity, which uses the UnityInterface that init
        // created.
        return loginFromUnity(name);
    }

    @After
    public void dropThePlugin() {
        // the plug-in is process-wide; later tests' games name none
        SWApplication.commonAdApi = null;
    }
}
