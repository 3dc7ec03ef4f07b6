package com.alrerix.uc.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alrerix.GameSessionTestBase;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.uc.floating.FloatWindowManager;

import org.junit.Test;

import java.lang.reflect.Field;

/** The float icon after login: its picture, its red point, and a tap that opens the user centre. */
public class FloatMenuTest extends GameSessionTestBase {

    @Test
    public void iconShowsAfterLoginAndOpensTheUserCentre() throws Exception {
        init();
        await(FloatWindowManager::isFloatShowing); // the age badge
        login("floater");
        await(FloatManager::isFloatShowing);
        await(() -> !server.requests("info", "changeSkin").isEmpty());
        Field field = FloatManager.class.getDeclaredField("floatView");
        field.setAccessible(true);
        FloatIconView icon = (FloatIconView) field.get(null);
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SdkNetActivity.class.getName(), page[0].getComponent().getClassName());
        settle();
        assertFalse("hidden while the centre shows", FloatManager.isFloatShowing());
    }
}
