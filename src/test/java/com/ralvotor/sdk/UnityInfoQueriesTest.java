/*
 * Checks what Unity gets back for manifest and store queries, with showLog on. Setup creates a
 * UnityInterface, turns logging on, runs init, confirms a permission dialog if one shows, and
 * waits for the 1000 reply. Teardown turns the static showLog flag off and puts SW_PLATFORM back
 * to _lorvovo, because the review test changes it. last scans the received messages from the end,
 * so each check reads the reply to the call just made.
 */
package com.ralvotor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerix.uc.dialog2.PermissionDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import testsupport.Screens;
import testsupport.SdkTestBase;

/** What Unity asks of the manifest and the store, with showLog on. */
public class UnityInfoQueriesTest extends SdkTestBase {

    private UnityInterface game;

    @Before
    public void listen() throws Exception {
        game = new UnityInterface();
        game.showLog();
        game.init();
        settle();
        if (Screens.latestDialog() instanceof PermissionDialog) {
            Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定");
        }
        await(() -> last(1000) != null);
    }

    @After
    public void restore() {
        UnityInterface.showLog = false;
        metaData(activity).putString("SW_PLATFORM", "_lorvovo");
    }

    private JSONObject last(int id) {
        for (int i = unity.size() - 1; i >= 0; i--) {
            if (unity.get(i).optInt("Id") == id) {
                return unity.get(i);
            }
        }
        return null;
    }

    @Test
    public void manifestQueriesAnswerAsId1006() throws Exception {
        // Queries 1026, 1027, 3020 and 3011 all answer with Id 1006; for 1027 the reply's Code
        // carries the query number itself, and the others are read through Data or Result.
        game.extFuncInterface(1026, "");
        assertEquals("https://h5.game-sdk.example/UserAgreement.html", last(1006).getString("Data"));
        game.extFuncInterface(1027, "");
        assertEquals(1027, last(1006).getInt("Code"));
        game.extFuncInterface(3020, "");
        JSONObject icp = new JSONObject(last(1006).getString("Data"));
        assertEquals("Example Publisher", icp.getString("desc5"));
        assertTrue(last(1006).getBoolean("Result"));
        assertEquals("true", game.extFunctionSupport(2001, ""));
        game.extFuncInterface(3011, "");
        assertFalse("not started from the game centre", last(1006).getBoolean("Result"));
        assertFalse("showLog logs the calls", ShadowLog.getLogsForTag(UnityInterface.TAG).isEmpty());
    }

    @Test
    public void goingToTheVivoGameCentreWithoutItThrowsNothing() throws Exception {
        // With checkActivities on, starting an activity that nothing resolves would throw, so the
        // call must complete without one installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.extFuncInterface(YiQuProtoCode.vivoGotoGameCenter, "");
    }

    @Test
    public void reviewOpensTheStoreOnTaptapOnly() throws Exception {
        // Under the default platform this call starts nothing; once SW_PLATFORM is changed in
        // place, the same call must start a market details intent.
        game.extFuncInterface(2011, "");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        metaData(activity).putString("SW_PLATFORM", "_taptap");
        game.extFuncInterface(2011, "");
        settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }
}
