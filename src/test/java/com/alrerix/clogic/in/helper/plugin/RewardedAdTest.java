/*
 * Drives the rewarded-ad path from the Unity side. Setup names an ad implementation class in the
 * activity's meta-data, initialises, waits until the info/advParams request has reached the
 * server, and only then logs in, so the ad ids are in hand before any ad is asked for. Each test
 * then fires Unity call 1042 with an ad code id and reads the stage codes sent back to Unity for
 * that id.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alrerix.clogic.in.widget.loading.LoadingDialog2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Rewarded ads through the TopOn plug-in (SW_AD_SDK), with the ad ids from info/advParams. */
public class RewardedAdTest extends PluginJobTest {

    @Before
    public void nameThePlugin() throws Exception {
        setMetaData(activity, "SW_AD_SDK", "com.alrerix.clogic.in.helper.plugin.ad.topon.SWTopOnAdImp");
        initFromUnity();
        await(() -> !server.requests("info", "advParams").isEmpty());
        loginFromUnity("adplayer");
    }

    @Test
    public void rewardedAdPlaysToItsReward() throws Exception {
        unityInterface.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");

        await(() -> has("\"Id\":1042", "\"Msg\":\"32\""));
        // play start, play end, reward, closed
        assertUnityStages(List.of("33", "34", "35", "32"));
    }

    @Test
    public void aSecondPlayWhileTheAdLoadsLeavesNoSpinner() throws Exception {
        unityInterface.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");
        // The second call arrives while the first load is still running; once a reward stage 35
        // has come back, no LoadingDialog2 from either call may still be showing.
        unityInterface.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");

        await(() -> has("\"Id\":1042", "\"Msg\":\"35\""));
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner still shows", dialog instanceof LoadingDialog2 && dialog.isShowing());
        }
    }

    @Test
    public void adThatFailsToLoadReachesUnityWithResultFalse() throws Exception {
        // Clearing the active network makes the load fail, so the expected reply is Result false
        // with stage 31, and no reward stage 35 may appear.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        unityInterface.extFuncInterface(1042, "{\"adCodeId\":\"reward_video\"}");

        await(() -> has("\"Id\":1042", "\"Result\":\"false\"", "\"Msg\":\"31\""));
        assertFalse(has("\"Msg\":\"35\""));
    }
}
