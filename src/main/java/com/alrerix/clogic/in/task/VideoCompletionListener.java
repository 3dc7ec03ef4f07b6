package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final SWVideoActivity activity;

    VideoCompletionListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finishVideo();
    }


}
