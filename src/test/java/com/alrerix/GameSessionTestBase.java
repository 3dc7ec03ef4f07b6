/*
 * Gives tests a logged-in game session. init runs SWOutSdk init and confirms the permission dialog
 * when one opened. signIn starts login, catches the login page's intent, builds that page in
 * Robolectric and posts the login form to it. Answers land in AtomicReference boxes that the tests
 * poll with await, where a null box means no answer yet.
 */
package com.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.uc.dialog2.PermissionDialog;

import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Screens;
import testsupport.SdkTestBase;

/** Init and page login as the game does them, for the jobs that start after login. */
public abstract class GameSessionTestBase extends SdkTestBase {

    /**
     * A successful null result is stored as "ok" so the box still turns non-null; a failure stores
     * the SWError, so callers tell the two apart by type.
     */
    protected static <T> SWCallback<T> into(final AtomicReference<Object> box) {
        return new SWCallback<T>() {
            @Override
            public void onSuccess(T result) {
                box.set(result == null ? "ok" : result);
            }

            @Override
            public void onFail(SWError error) {
                box.set(error);
            }
        };
    }

    protected void init() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        SWOutSdk.getInstance().init(activity, new SWInitEntity(), into(done));
        settle();
        // The check lets init pass whether or not a permission dialog was opened; clicking its
        // confirm button lets init go on.
        if (Screens.latestDialog() instanceof PermissionDialog) {
            Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定");
        }
        await(() -> done.get() != null);
        assertEquals("ok", done.get());
    }

    /** Logs in on the H5 login page; returns the user the game got. */
    protected Object login(String name) throws Exception {
        // signIn returns as soon as the form is posted; this waits for the game's answer and
        // settles the looper afterwards.
        AtomicReference<Object> user = signIn(name);
        awaitLogin(() -> user.get() != null);
        settle();
        return user.get();
    }

    /** Signs in on the H5 login page; the box gets the game's login answer. */
    protected AtomicReference<Object> signIn(String name) throws Exception {
        return signIn(server.loginPayload(name, "pw"));
    }

    /** The same, with the login page's fields as given. */
    protected AtomicReference<Object> signIn(Map<String, String> payload) throws Exception {
        AtomicReference<Object> user = new AtomicReference<>();
        SWOutSdk.getInstance().login(activity, into(user));
        Intent page = null;
        // Polls up to 200 settle rounds because the login page starts only after asynchronous
        // work; if none started, assertNotNull fails the test.
        for (int i = 0; i < 200 && page == null; i++) {
            settle();
            page = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("login page opened", page);
        Activity screen = Robolectric.buildActivity(SdkNetActivity.class, page).setup().get();
        // The payload goes to the page's loginCallback handler as the H5 page would send it, and
        // the game's answer then reaches the box.
        Screens.page(screen, "loginCallback", payload);
        return user;
    }
}
