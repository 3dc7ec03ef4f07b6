/*
 * Checks that init holds back its answer until an intro video has finished. With SW_VIDEO_PATH
 * present, init starts SWVideoActivity for a result, and the init callback stays empty until that
 * result comes back to the game activity. The meta-data entry is removed after the test so that
 * later tests in the same process run without the video.
 */
package com.alrerix.clogic.in.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrerix.GameSessionTestBase;
import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.uc.dialog2.PermissionDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.Screens;

/** With SW_VIDEO_PATH in the manifest the video plays first, and init answers when it returns. */
public class VideoBeforeInitTest extends GameSessionTestBase {

    @After
    public void dropVideo() {
        metaData(activity).remove("SW_VIDEO_PATH");
    }

    @Test
    public void initAnswersAfterTheVideo() throws Exception {
        metaData(activity).putString("SW_VIDEO_PATH", "android.resource://com.zaltalia.x3zd_lianyun/raw/intro");
        AtomicReference<Object> done = new AtomicReference<>();
        SWOutSdk.getInstance().init(activity, new SWInitEntity(), into(done));
        settle();
        // A permission dialog may come first; its "确定" button is pressed so that init can go on.
        if (Screens.latestDialog() instanceof PermissionDialog) {
            Screens.click(Screens.latestDialog().getWindow().getDecorView(), "确定");
        }
        ShadowActivity.IntentForResult[] video = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the await lambda keep the started intent, since a lambda can
        // only capture effectively final locals.
        await(() -> (video[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(SWVideoActivity.class.getName(), video[0].intent.getComponent().getClassName());
        assertEquals(1028, video[0].requestCode);
        settle();
        assertNull("init waits for the video", done.get());

        // The player is built from the same intent, its completion listener is fired by hand as
        // the end of playback, and then RESULT_OK is fed back to the game activity, which is what
        // releases the init answer.
        SWVideoActivity player = Robolectric.buildActivity(SWVideoActivity.class, video[0].intent).setup().get();
        shadowOf(player.videoLayout.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        shadowOf(activity).receiveResult(video[0].intent, Activity.RESULT_OK, new Intent());
        await(() -> done.get() != null);
        assertEquals("ok", done.get());
    }
}
