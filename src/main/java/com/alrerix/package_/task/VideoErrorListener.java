/*
 * Ends the splash video screen when playback fails, so a broken video does not block the app.
 */
package com.alrerix.package_.task;

import android.media.MediaPlayer;

import com.alrerix.clogic.in.task.SWVideoActivity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final SWVideoActivity activity;

    public VideoErrorListener(SWVideoActivity a) {
        activity = a;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.finishVideo();
        // False tells MediaPlayer the error was not handled, which makes it call the
        // OnCompletionListener as well.
        return false;
    }
}
