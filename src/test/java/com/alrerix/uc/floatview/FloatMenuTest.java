/*
 * Tests the floating icon shown after login, reached through reflection on FloatManager's static
 * floatView field. openCentre taps the icon, expects SdkNetActivity to start from the game
 * activity, checks that the icon has hidden, pauses the game and builds the centre page so
 * Screens.page can send it actions. The tests cover the centre's close and logout actions, a drag
 * that must not count as a tap, and the gift list's red point.
 */
package com.alrerix.uc.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alrerix.GameSessionTestBase;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.uc.floating.FloatWindowManager;
import com.alrerix.uc.util2.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Screens;

/**
 * The float icon after login: its picture, a tap that opens the user centre (a drag does not), the
 * icon back when the centre closes, the centre's switch account.
 */
public class FloatMenuTest extends GameSessionTestBase {

    /**
     * Returns whatever the private static field holds, so callers first wait for
     * FloatManager.isFloatShowing to be sure an icon exists.
     */
    private static FloatIconView icon() throws Exception {
        Field field = FloatManager.class.getDeclaredField("floatView");
        field.setAccessible(true);
        return (FloatIconView) field.get(null);
    }

    /** Taps the icon: the user centre opens over the game's screen and the icon hides. */
    private Activity openCentre() throws Exception {
        long now = SystemClock.uptimeMillis();
        // Both events have the same time and the same point (1, 1), so there is no movement
        // between them and the touch counts as a tap.
        icon().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SdkNetActivity.class.getName(), page[0].getComponent().getClassName());
        settle();
        assertFalse("hidden while the centre shows", FloatManager.isFloatShowing());
        game.pause();
        return Robolectric.buildActivity(SdkNetActivity.class, page[0]).setup().get();
    }

    @Test
    public void iconOpensTheUserCentreComesBackAndSwitchesAccount() throws Exception {
        init();
        await(FloatWindowManager::isFloatShowing); // the age badge
        assertEquals("2", SessionManager.getInstance().getAgeType());
        AtomicReference<Object> loggedOut = new AtomicReference<>();
        SWOutSdk.getInstance().setLogoutListener(activity, into(loggedOut));
        // The changeSkin count is taken before login, so the wait below proves a new request was
        // made for this login's icon picture.
        int skins = server.requests("info", "changeSkin").size();
        login("floater");
        await(FloatManager::isFloatShowing);
        await(() -> server.requests("info", "changeSkin").size() > skins); // the icon's picture

        // After the close action the game activity is resumed, and only then must the icon show
        // again.
        Screens.page(openCentre(), "close", null);
        game.resume(); // the game's screen is back
        await(FloatManager::isFloatShowing);

        Screens.page(openCentre(), "logout", null);
        await(() -> loggedOut.get() != null);
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void aDragToTheLeftIsNoTap() throws Exception {
        init();
        login("dragger");
        await(FloatManager::isFloatShowing);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at x 500 and moves 200 pixels left to x 300 before lifting; that
        // movement makes it a drag, so the icon stays and no centre starts.
        icon().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0));
        icon().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 500, 0));
        icon().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 500, 0));
        settle();
        assertTrue("the icon stays", FloatManager.isFloatShowing());
        assertNull("no user centre", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutRebateTheGiftListShowsTheRedPoint() throws Exception {
        int asked = server.requests("system", "gameExtends").size();
        init();
        // the init chain asks for the age type after it has set the rebate switch
        await(() -> server.requests("system", "gameExtends").size() > asked);
        // Because the switch is set after that request, the init chain has already written its own
        // value and this 0 is what login sees; with rebate off, the icon's redPointView must
        // become visible.
        SessionManager.getInstance().setRebateEnabled(0);
        login("gifted");
        await(() -> icon().redPointView.getVisibility() == View.VISIBLE);
    }
}
