package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.CrashReporter;
import com.alrerix.uc.floating.FloatWindowManager;
import com.alrerix.uc.floatview.FloatIconView;
import com.alrerix.uc.floatview.FloatManager;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;

import com.ralvotor.sdk.YQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import standin.server.BackendServer;

/**
 * Starts the app as the game does (SWApplication, then YQActivity through its lifecycle) against
 * the back-end stand-in.
 */
@RunWith(SdkTestRunner.class)
public abstract class SdkTestBase {

    protected BackendServer server;
    protected YQActivity activity;
    /** The game's screen's lifecycle, which a test may move on (pause, resume). */
    protected ActivityController<YQActivity> game;
    /** What the game got: each UnitySendMessage, which the UnityPlayer stand-in prints. */
    protected final List<JSONObject> unity = new CopyOnWriteArrayList<>();
    private PrintStream systemOut;

    @Before
    public void captureUnity() {
        systemOut = System.out;
        System.setOut(new PrintStream(systemOut, true) {
            @Override
            public void println(String line) {
                if (line != null && line.startsWith("UnitySendMessage ")) {
                    try {
                        unity.add(new JSONObject(line.substring(line.indexOf('{'))));
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                }
                super.println(line);
            }
        });
    }

    @After
    public void releaseUnity() {
        System.setOut(systemOut);
    }

    @Before
    public void startGame() {
        server = SdkTestRunner.server();
        dropLooperGuard();
        SpUtils.preferences = null; // a late worker of the last test may have cached its preferences
        game = Robolectric.buildActivity(YQActivity.class).setup();
        activity = game.get();
    }

    /**
     * The sandbox keeps statics between tests, and SWApplication.onCreate of the next test already
     * fills SessionManager (its deferred runnables), so the reset comes after each test.
     */
    @After
    public void endGame() throws Exception {
        finishRequests();
        resetSingletons(SessionManager.class, SWOutSdk.class);
        SpUtils.preferences = null;
        // ToastUtils drops a toast within a second of the last one, which may be the last test's.
        Field lastToastTime = ToastUtils.class.getDeclaredField("lastToastTime");
        lastToastTime.setAccessible(true);
        lastToastTime.setLong(null, 0);
    }

    /**
     * The network workers are process-wide and post their replies to the main looper: a test lets
     * its requests finish and their replies land before it ends, so none lands in the next test's
     * start (where the app is not yet there to take it).
     */
    private static void finishRequests() throws Exception {
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        for (String name : new String[] {"fixedThreadPool", "cachedThreadPool"}) {
            Field field = NetworkManager.class.getDeclaredField(name);
            field.setAccessible(true);
            pools.add((ThreadPoolExecutor) field.get(null));
        }
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < end) {
            busy = busy(pools);
            // a reply may send the next request
            shadowOf(Looper.getMainLooper()).idle();
            busy |= busy(pools);
            if (busy) {
                Thread.sleep(20);
            }
        }
    }

    private static boolean busy(List<ThreadPoolExecutor> pools) {
        for (ThreadPoolExecutor pool : pools) {
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The float views and their window manager are held in statics, which the sandbox keeps
     * between tests while the windows go: each test starts and ends without them.
     */
    @Before
    @After
    public void dropFloats() throws Exception {
        for (Class<?> owner : new Class<?>[] {FloatManager.class, FloatWindowManager.class}) {
            for (Field field : owner.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof FloatIconView) {
                        ((FloatIconView) field.get(null)).cancelAnimations();
                    }
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * CrashReporter's guard runs Looper.loop() inside a main-thread message, which on a device nests
     * the loop; Robolectric's paused main looper would block in it, so the harness drops it.
     */
    public static void dropLooperGuard() {
        try {
            Field field = CrashReporter.class.getDeclaredField("handler");
            field.setAccessible(true);
            ((Handler) field.get(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sandbox keeps statics between tests: each test starts with fresh SDK singletons. */
    static void resetSingletons(Class<?>... classes) {
        try {
            for (Class<?> c : classes) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The application's meta-data, which a test sets as the game's manifest would. */
    protected static Bundle metaData(Context context) {
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData;
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds; network
     * replies arrive from worker threads.
     */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Awaits the game's login answer. The real-name dialog of login holds it back until the dialog
     * closes; this player skips the dialog with its close button.
     */
    protected void awaitLogin(Callable<Boolean> answered) throws Exception {
        await(() -> answered.call()
                || Screens.latestDialog() instanceof RealNameDialog2 && Screens.latestDialog().isShowing());
        if (!answered.call()) {
            Object layout = Screens.field(Screens.latestDialog(), "layout");
            ((View) Screens.field(layout, "closeButton")).performClick();
        }
        await(answered);
    }

    /** Lets pending work of the main looper and the workers settle. */
    protected void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
