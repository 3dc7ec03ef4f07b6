package com.alrerix.clogic.in.task;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SWVideoActivity activity;

    VideoPreparedListener(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // 隐藏load
        activity.videoLayout.loadingView.setVisibility(View.GONE);

        // 跳转
        activity.handler.post(new SeekVideoRunnable(this));
    }
}
