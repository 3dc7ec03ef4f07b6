package com.alrerix.clogic.in.task;

final class SeekVideoRunnable implements Runnable {
    final VideoPreparedListener owener;

    SeekVideoRunnable(VideoPreparedListener owener) {
        this.owener = owener;
    }

    @Override
    public void run() {
        owener.activity.videoLayout.videoView.seekTo(owener.activity.playPosition);
        owener.activity.videoLayout.videoView.start();
    }
}
