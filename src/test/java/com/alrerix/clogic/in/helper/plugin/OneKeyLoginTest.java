/*
 * PhoneGame gives the shadow TelephonyManager a line number before onCreate, so the SDK's carrier
 * check sees a number. After init, the test waits for ShanYanSdkImp's phone-info log and the open
 * flag. A Unity login must then finish through a flashLogin request that carries a non-empty
 * token. The open flag is reset in @After.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.callback.OneKeyLoginProvider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** One-key login: with the carrier SDK and the syAppId from info/externalArgs, login uses its token. */
@Config(application = OneKeyLoginTest.PhoneGame.class)
public class OneKeyLoginTest extends PluginJobTest {

    /** The game on a phone whose SIM number the carrier knows. */
    public static class PhoneGame extends SWApplication {
        @Override
        public void onCreate() {
            // The number is set before super.onCreate, so it is already in place when the
            // application starts.
            shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setLine1Number("13800000001");
            super.onCreate();
        }
    }

    @Test
    public void oneKeyLoginIsOfferedAndItsTokenLogsIn() throws Exception {
        initFromUnity();
        await(() -> logged("ShanYanSdkImp", "getPhoneInfo invoke: code = 1022"));
        assertTrue(OneKeyLoginProvider.getShanYanOpen());

        unityInterface.login();

        awaitLogin(() -> has("\"Id\":1001", "\"Code\":1"));
        // At least one flashLogin request has to carry a non-empty token.
        assertTrue(server.requests("user", "flashLogin").stream().anyMatch(r -> !r.get("token").isEmpty()));
    }

    @After
    public void closeOneKeyLogin() {
        // the flag is process-wide; later tests start without the carrier
        OneKeyLoginProvider.setShanYanOpen(false);
    }
}
