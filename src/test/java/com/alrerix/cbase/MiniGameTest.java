/*
 * Checks the mini-game gate end to end. After init, openGame answers with a Bundle and starts
 * SWGameActivity. A second openGame before a new login neither answers nor asks the server for the
 * minigame list again, and after login it answers again.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alrerix.GameSessionTestBase;
import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.sdk.entity.SWRoleEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** The mini-game: the list decides, the game screen opens, and it stays shut until the next login. */
public class MiniGameTest extends GameSessionTestBase {

    @Test
    public void opensOnceThenWaitsForTheNextLogin() throws Exception {
        init();
        SWRoleEntity role = new SWRoleEntity();
        role.setRoleId("r1");
        role.setServerId("s1");
        AtomicReference<Object> result = new AtomicReference<>();
        SWOutSdk.getInstance().openGame(activity, role, true, into(result));
        await(() -> result.get() != null);
        assertTrue(result.get() instanceof Bundle);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(SWGameActivity.class.getName(), game.getComponent().getClassName());
        Robolectric.buildActivity(SWGameActivity.class, game).setup();

        // The minigameList requests are counted before the blocked call, so the equal count below
        // shows the gate stops the call before any request.
        int asked = server.requests("info", "minigameList").size();
        AtomicReference<Object> again = new AtomicReference<>();
        SWOutSdk.getInstance().openGame(activity, role, true, into(again));
        settle();
        // A null box after settle means the callback was not called at all, neither with success
        // nor with failure.
        assertNull("blocked until the next login", again.get());
        assertEquals(asked, server.requests("info", "minigameList").size());

        login("gamer");
        SWOutSdk.getInstance().openGame(activity, role, true, into(again));
        await(() -> again.get() != null);
    }
}
