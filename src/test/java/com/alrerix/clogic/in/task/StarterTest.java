/*
 * Checks the launcher activity across two starts in one process. On the first start an agreement
 * web page shows and nothing is launched until the page sends an action; on the second start the
 * game activity starts at once. A counter registered as SessionManager's callback runnable proves
 * the deferred work runs once per start.
 */
package com.alrerix.clogic.in.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.uc.util2.SessionManager;
import com.ralvotor.sdk.YQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import testsupport.Screens;
import testsupport.SdkTestBase;

/** The launcher: the agreement page on the first run, then the game and the deferred runnables. */
public class StarterTest extends SdkTestBase {

    @Test
    public void firstRunAgreesThenLaterStartsGoStraightToTheGame() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        SessionManager.getInstance().setCallbackRunnable(ran::incrementAndGet);
        SWStarterActivity starter = Robolectric.buildActivity(SWStarterActivity.class).setup().get();
        assertNotNull("agreement page", starter.webView);
        assertNull(shadowOf(starter).getNextStartedActivity());

        // Even though the action is named noAgree, the launcher still moves on to YQActivity,
        // finishes itself and clears the permission requirement.
        Screens.page(starter, "noAgree", null);
        Intent game = shadowOf(starter).getNextStartedActivity();
        assertEquals(YQActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(starter.isFinishing());
        assertFalse(SWOutSdk.getInstance().needRequirePermission());
        assertEquals(1, ran.get());

        // This launcher is built after the first has finished its page, so it gets no web view,
        // starts YQActivity directly and runs the callback again, taking the count from 1 to 2.
        SWStarterActivity again = Robolectric.buildActivity(SWStarterActivity.class).setup().get();
        assertNull("no page on a later start", again.webView);
        assertEquals(YQActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ran.get());
    }
}
