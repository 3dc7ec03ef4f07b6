package com.alrerix.clogic.in.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alrerix.clogic.in.task.SWStarterActivity;
import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.uc.webview2.WebViewContainer;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Screens;
import testsupport.SdkTestBase;

/** Screens no job's own test opens, each shown through its own code. */
public class ScreensTest extends SdkTestBase {

    @Test
    public void customDialogShowsItsTexts() {
        new CustomDialog(activity, "是否退出游戏？", "确定", "取消", "提示", null).show();

        String texts = Screens.texts(Screens.latestDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("[提示][是否退出游戏？][取消][确定]"));
    }

    @Test
    public void loadingDialogShowsAndDismisses() {
        LoadingDialog2 loading = new LoadingDialog2(activity);
        loading.show();
        assertTrue(loading.isShowing());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void videoActivityAnswersOkWhenTheVideoEnds() {
        SWVideoActivity video = Robolectric.buildActivity(SWVideoActivity.class).setup().get();

        shadowOf(video.binding.videoView).getOnCompletionListener().onCompletion(null);

        assertTrue(video.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    @Test
    public void starterLoadsAgreementPageAndAgreeLaunchesGame() throws Exception {
        SWStarterActivity starter = Robolectric.buildActivity(SWStarterActivity.class).setup().get();
        ViewGroup content = starter.findViewById(android.R.id.content);
        String page = shadowOf(((WebViewContainer) content.getChildAt(0)).webView).getLastLoadedUrl();
        assertTrue(page, page.contains("type=swStartInfo"));

        Screens.page(starter, "agree", null);

        Intent game = shadowOf(starter).getNextStartedActivity();
        assertEquals("com.ralvotor.sdk.YQActivity", game.getComponent().getClassName());
        assertTrue(starter.isFinishing());
    }
}
