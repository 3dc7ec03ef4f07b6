/*
 * Sends one create_gamerole event through EventReportSdk, then checks the AppLog log tag and a
 * jrtt ad report on the test server, using PluginJobTest's helpers.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertTrue;

import com.alrerix.cbase.EventReportSdk;

import org.junit.Test;

/** An analytics event goes to AppLog and, once AppLog took it, to the server as an ad report. */
public class AnalyticsEventTest extends PluginJobTest {

    @Test
    public void eventReachesAppLogAndTheServer() throws Exception {
        EventReportSdk.getInstance().create_gamerole("hero", 1);

        // The test awaits the server report first, because it follows AppLog taking the event.
        // After that, the AppLog line can be checked directly.
        await(() -> adReported("jrtt", "create_gamerole"));
        assertTrue(logged("AppLog", "onEventV3 create_gamerole"));
    }
}
