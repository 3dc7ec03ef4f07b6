package com.alrerix.clogic.in.task;

final class SeekVideoRunnable implements Runnable {
    final VideoPreparedListener owner;

    SeekVideoRunnable(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.videoLayout.videoView.seekTo(owner.activity.playPosition);
        owner.activity.videoLayout.videoView.start();
    }
}
