/*
 * Logs in as a minor through the real-name dialog and checks what the time check and the polling
 * do with the minutes the server allows. loginAsMinor fills the dialog's two text fields, submits
 * it and waits for a new anti/time_new request; each test sets the minutes first and then follows
 * the dialog or poll that results. After each test the minutes go back to 60 and polling stops, so
 * later tests see neither the shortened limit nor a running poll.
 */
package com.alrerix.uc.polling;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrerix.GameSessionTestBase;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.util2.SessionManager;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Screens;

/** Anti-addiction after login: real name, online verify, the time check and the polling. */
public class AntiAddictionTest extends GameSessionTestBase {

    @After
    public void restoreRules() {
        server.setMinorMinutes(60);
        PollingManager.getInstance().stop();
    }

    private AtomicReference<Object> loginAsMinor(String name) throws Exception {
        // Counted before init, so only a time check caused by this login can satisfy the wait at
        // the end.
        int checks = server.requests("anti", "time_new").size();
        AtomicReference<Object> loggedOut = new AtomicReference<>();
        init();
        SWOutSdk.getInstance().setLogoutListener(activity, into(loggedOut));
        login(name);
        Dialog dialog = Screens.latestDialog();
        assertTrue(dialog instanceof RealNameDialog2);
        // The fields are collected by walking the dialog's view tree; in tree order, index 0 takes
        // the name and index 1 the identity number.
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText("Li Lei");
        fields.get(1).setText("110101201501010011");
        assertTrue(Screens.click(dialog.getWindow().getDecorView(), "认证"));
        // the online verification, then the time check
        await(() -> server.requests("anti", "time_new").size() > checks);
        return loggedOut;
    }

    @Test
    public void minorOutOfTimeIsToldToSwitchAccount() throws Exception {
        server.setMinorMinutes(0);
        AtomicReference<Object> loggedOut = loginAsMinor("minor1");
        // The whole chain is retried until a dialog is showing and its "切换账号" button could be
        // clicked, because that dialog appears only after the time check has answered.
        await(() -> Screens.latestDialog() != null && Screens.latestDialog().isShowing()
                && Screens.click(Screens.latestDialog().getWindow().getDecorView(), "切换账号"));
        await(() -> loggedOut.get() != null);
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void minorNearTheEndIsWarnedThenPolledAndStaysLoggedIn() throws Exception {
        server.setMinorMinutes(5);
        AtomicReference<Object> loggedOut = loginAsMinor("minor3");
        await(() -> Screens.latestDialog().isShowing()
                && Screens.texts(Screens.latestDialog().getWindow().getDecorView()).contains("nearly used up"));
        // Taken before the warning is confirmed, so the wait shows that polling runs afterwards,
        // with no logout callback and the user still in the session.
        int polls = server.requests("anti", "index_new").size();
        assertTrue(Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定"));
        await(() -> server.requests("anti", "index_new").size() > polls);
        assertNull(loggedOut.get());
        assertNotNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void pollingOfflineWarnsThenLogsOut() throws Exception {
        int firstPoll = server.requests("anti", "index_new").size();
        AtomicReference<Object> loggedOut = loginAsMinor("minor2");
        await(() -> server.requests("anti", "index_new").size() > firstPoll);
        int nextPoll = server.requests("anti", "index_new").size();
        server.setMinorMinutes(0);
        // Polling is restarted with argument 1 after the minutes drop to 0, so the next index_new
        // request meets the new limit; confirming its dialog with "确定" must end in logout.
        PollingManager.getInstance().start(1);
        await(() -> server.requests("anti", "index_new").size() > nextPoll);
        await(() -> Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定"));
        await(() -> loggedOut.get() != null);
        assertNull(SessionManager.getInstance().getUser());
    }

    /**
     * Depth-first walk that appends every EditText in child order; it does not look inside an
     * EditText and skips views that are neither EditText nor ViewGroup.
     */
    private static void edits(View root, List<EditText> out) {
        if (root instanceof EditText) {
            out.add((EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                edits(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }
}
