/*
 * Once the video is ready, hides the loading spinner and posts VideoResumeRunnable to the
 * activity's handler, which seeks to the saved position and starts playback.
 */
package com.alrerix.package_.task;

import android.media.MediaPlayer;
import android.view.View;

import com.alrerix.clogic.in.task.SWVideoActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SWVideoActivity activity;

    public VideoPreparedListener(SWVideoActivity a) {
        activity = a;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The spinner is hidden as soon as the media is prepared, before playback actually begins.
        activity.binding.progressBar.setVisibility(View.GONE);
        // 在UI线程恢复播放位置并开始播放
        activity.handler.post(new VideoResumeRunnable(this));
    }
}
