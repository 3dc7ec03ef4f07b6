/*
 * CpsGame names the CPS implementation class in SW_CPS_SDK by its full class name. The test runs
 * the launcher, a Unity init, a login and a pay, then sends a roleCreate event through
 * extEventFunc. It checks the CyCpsSdk log lines and the server's cps/pay requests.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrerix.clogic.in.task.SWStarterActivity;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The CY CPS plug-in (SW_CPS_SDK): login, order, pay and role reach its SDK or its report API. */
@Config(application = CpsPluginTest.CpsGame.class)
public class CpsPluginTest extends PluginJobTest {

    /** A game whose manifest names the CY CPS plug-in. */
    public static class CpsGame extends SWApplication {
        @Override
        protected void attachBaseContext(Context base) {
            setMetaData(base, "SW_CPS_SDK", "com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void loginOrderPayAndRoleReachTheCpsSdkOrItsReportApi() throws Exception {
        // The launcher hands the application's start to the CPS SDK.
        SpUtils.putBoolean(activity, "HadShowInfoAgree", true);
        Robolectric.buildActivity(SWStarterActivity.class).setup();
        initFromUnity();
        Map<String, String> account = loginFromUnity("cpsplayer");
        // The returned order number later matches both the orderLog line and the cps/pay report.
        String cno = payFromUnity(account.get("rid"), "gem_60");
        // the paid price "6.00" is not a whole number, so the pay record goes to the report API
        await(() -> received("cps", "pay", "order_id", cno));
        // The role event is a JSON string whose fields are all strings; it surfaces below as a
        // gameLog line.
        unityInterface.extEventFunc("{\"eventType\":\"roleCreate\",\"gold\":\"0\",\"roleID\":\"r1\",\"roleName\":\"hero\","
                + "\"serverID\":\"s1\",\"serverName\":\"one\",\"roleLevel\":\"1\",\"vip\":\"0\",\"power\":\"10\",\"roleCTime\":\"0\"}");

        // The role log is sent last, so the test awaits only it; the earlier login and order lines
        // are then asserted directly.
        await(() -> logged("CyCpsSdk", "gameLog type=3"));
        assertTrue(logged("CyCpsSdk", "loginLog openId=" + account.get("rid")));
        assertTrue(logged("CyCpsSdk", "orderLog orderId=" + cno));
        assertTrue(received("cps", "pay", "act", "log"));
    }
}
