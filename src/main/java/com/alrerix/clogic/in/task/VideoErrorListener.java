package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final SWVideoActivity activity;

    VideoErrorListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.finishVideo();
        return false;
    }
}
