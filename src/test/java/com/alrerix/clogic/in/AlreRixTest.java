package com.alrerix.clogic.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alrerix.GameSessionTestBase;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.notice.NoticeRequest;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.LocalHttps;
import testsupport.Screens;

/** The default SDK's jobs through SWOutSdk, as the game calls them. */
public class AlreRixTest extends GameSessionTestBase {

    @Test
    public void initLoginRoleReportAndLogout() throws Exception {
        init();
        assertNotNull(SessionManager.getInstance().getInitReturnData());

        ResponseLoginData user = (ResponseLoginData) login("player1");
        assertEquals("player1", SpUtils.getUsername(activity));
        assertEquals(user.getUid(), SpUtils.getUserId(activity));

        SWRoleEntity role = new SWRoleEntity();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setServerId("s1");
        role.setServerName("one");
        role.setRoleLevel("1");
        SWOutSdk.getInstance().sendRoleCreateData(activity, role);
        role.setRoleLevel("2");
        SWOutSdk.getInstance().sendRoleLevelUpdateData(activity, role);
        await(() -> server.requests("role", "level").size() == 1);
        List<Map<String, String>> created = server.requests("role", "create");
        assertEquals("one create, then the queued level report", 1, created.size());

        AtomicReference<Object> out = new AtomicReference<>();
        SWOutSdk.getInstance().logOut(activity, into(out));
        await(() -> out.get() != null);
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void savedTokenLogsInThroughTokenLogin() throws Exception {
        init();
        Map<String, String> account = server.loginPayload("player3", "pw");
        SpUtils.putString(activity, "SwFlashLoginName", "player3");
        SpUtils.putString(activity, "SwFlashLoginToken", account.get("token"));
        AtomicReference<Object> user = new AtomicReference<>();
        SWOutSdk.getInstance().login(activity, into(user));
        awaitLogin(() -> user.get() != null);
        assertEquals(account.get("rid"), ((ResponseLoginData) user.get()).getUid());
        assertEquals(1, server.requests("user", "tokenLogin").size());
    }

    @Test
    public void loginFailsWhenTheEntryAddressCantBeHad() throws Exception {
        init();
        LocalHttps.install(1);
        try {
            AtomicReference<Object> user = new AtomicReference<>();
            SWOutSdk.getInstance().login(activity, into(user));
            await(() -> user.get() != null);
            assertTrue(user.get() instanceof SWError);
        } finally {
            LocalHttps.install(server.port());
        }
    }

    @Test
    public void blankAgeInTheLoginPayloadLogsInWithAgeZero() throws Exception {
        init();
        Map<String, String> payload = server.loginPayload("player6", "pw");
        payload.put("age", "");
        AtomicReference<Object> user = signIn(payload);
        awaitLogin(() -> user.get() != null);
        assertEquals(payload.get("rid"), ((ResponseLoginData) user.get()).getUid());
        assertEquals(0, ((ResponseLoginData) user.get()).getAge());
    }

    @Test
    public void aNameInsideASavedOneIsSavedForAutoLogin() throws Exception {
        init();
        login("zeon");
        AtomicReference<Object> out = new AtomicReference<>();
        SWOutSdk.getInstance().logOut(activity, into(out));
        await(() -> out.get() != null);
        login("zeo");
        JSONArray saved = new JSONArray(SpUtils.getString(activity, "SW_saving_accounts"));
        String zeoAutoLogin = null;
        for (int i = 0; i < saved.length(); i++) {
            if ("zeo".equals(saved.getJSONObject(i).getString("username"))) {
                zeoAutoLogin = saved.getJSONObject(i).getString("autoLogin");
            }
        }
        assertEquals("true", zeoAutoLogin);
    }

    @Test
    public void minorIsAskedForTheRealNameThenPolled() throws Exception {
        init();
        AtomicReference<Object> user = realNameAsMinor("player4");
        await(() -> user.get() != null);
        await(() -> !server.requests("user", "onlineVerify").isEmpty());
        assertTrue(SessionManager.getInstance().isAdultChecked());
        assertFalse(SessionManager.getInstance().isAdultVerified());

        AtomicReference<Object> info = new AtomicReference<>();
        SWOutSdk.getInstance().getRealNameInfo(activity, into(info));
        await(() -> info.get() != null);
        assertTrue(((Bundle) info.get()).getInt("Age") < 18);
    }

    @Test
    public void realNameInfoAnswersAUserWithoutTheRealName() throws Exception {
        init();
        login("player6"); // closes the real-name dialog unfilled
        AtomicReference<Object> info = new AtomicReference<>();
        SWOutSdk.getInstance().getRealNameInfo(activity, into(info));
        await(() -> info.get() != null);
        assertTrue(info.get() instanceof SWError);
    }

    @Test
    public void realNamedMinorLogsInAgainWithoutTheDialogAndIsPolled() throws Exception {
        init();
        AtomicReference<Object> first = realNameAsMinor("player5");
        await(() -> first.get() != null);
        AtomicReference<Object> out = new AtomicReference<>();
        SWOutSdk.getInstance().logOut(activity, into(out));
        await(() -> out.get() != null);
        int verifies = server.requests("user", "onlineVerify").size();

        AtomicReference<Object> second = signIn("player5");
        await(() -> second.get() != null);
        await(() -> server.requests("user", "onlineVerify").size() > verifies);
        assertFalse(Screens.latestDialog() instanceof RealNameDialog2 && Screens.latestDialog().isShowing());
        assertTrue(SessionManager.getInstance().isAdultChecked());
        assertFalse(SessionManager.getInstance().isAdultVerified());
    }

    /** Signs in a new user: the real-name dialog holds the login answer back; fills it as a minor. */
    private AtomicReference<Object> realNameAsMinor(String name) throws Exception {
        AtomicReference<Object> user = signIn(name);
        await(() -> Screens.latestDialog() instanceof RealNameDialog2 && Screens.latestDialog().isShowing());
        settle();
        assertNull("no login answer while the real-name dialog is open", user.get());
        Object layout = Screens.field(Screens.latestDialog(), "layout");
        ((EditText) Screens.field(layout, "nameInput")).setText("张小明");
        ((EditText) Screens.field(layout, "idInput")).setText("110101201501011234");
        ((View) Screens.field(layout, "submitButton")).performClick();
        return user;
    }

    @Test
    public void twoRequestsWithASpinnerLeaveNoSpinnerAfterBothReplies() throws Exception {
        init();
        int asked = server.requests("info", "notice").size();
        NetworkExecutor.execute(new NoticeRequest(activity), null);
        NetworkExecutor.execute(new NoticeRequest(activity), null);
        await(() -> server.requests("info", "notice").size() == asked + 2);
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner still shows", dialog instanceof LoadingDialog2 && dialog.isShowing());
        }
    }

    @Test
    public void loginWaitsForInit() throws Exception {
        AtomicReference<Object> user = new AtomicReference<>();
        SWOutSdk.getInstance().login(activity, into(user));
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitShowsTheDialog() throws Exception {
        assertTrue(SWOutSdk.getInstance().hasExitGameDialog(activity));
        SWOutSdk.getInstance().showExitGameDialog(activity);
        settle();
        assertTrue(Screens.latestDialog().isShowing());
    }
}
