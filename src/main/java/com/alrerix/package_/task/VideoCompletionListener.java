/*
 * Ends the splash video screen when playback reaches its end, by calling
 * SWVideoActivity.finishVideo.
 */
package com.alrerix.package_.task;

import android.media.MediaPlayer;

import com.alrerix.clogic.in.task.SWVideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SWVideoActivity activity;

    public VideoCompletionListener(SWVideoActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finishVideo();
    }
}
