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

/** The GDT attribution plug-in (SW_ADSDK_NAME), started by the launcher, then told of login and pay. */
@Config(application = AttributionPluginTest.GdtGame.class)
public class AttributionPluginTest extends PluginJobTest {

    /** A game whose manifest names the GDT plug-in. */
    public static class GdtGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_ADSDK_NAME", "_SWGDTActionSDK");
            setMetaData(base, "SW_GDT_USER_ACTION_SET_ID", "_1100");
            setMetaData(base, "SW_GDT_APP_SECRET_KEY", "_gdtsecret");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void loginAndPayReachGdt() throws Exception {
        SpUtils.putBoolean2(activity, "HadShowInfoAgree", true);
        Robolectric.buildActivity(SWStarterActivity.class).setup();
        initFromUnity();
        Map<String, String> account = loginFromUnity("gdtplayer");

        await(() -> logged("GDTAction", "logAction REGISTER"));
        assertTrue(logged("GDTAction", "setUserUniqueId " + account.get("rid")));
        await(() -> received("system", "adReport", "eventtype", "1"));
        assertTrue(received("system", "adReport", "adtype", "tencent"));

        payFromUnity(account.get("rid"), "gem_60");

        await(() -> logged("GDTAction", "logAction PURCHASE"));
        await(() -> received("system", "adReport", "eventtype", "2"));
    }

    @After
    public void dropThePlugin() {
        // the plug-in is process-wide; later tests' games name none
        SWApplication.commonAdApi = null;
    }
}
