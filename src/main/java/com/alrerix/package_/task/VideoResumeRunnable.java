/*
 * Resumes the splash video from the position saved in SWVideoActivity.seekPosition.
 */
package com.alrerix.package_.task;

public class VideoResumeRunnable implements Runnable {
    public final VideoPreparedListener outer;

    public VideoResumeRunnable(VideoPreparedListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        int pos = outer.activity.seekPosition;
        // Seeking before start means playback begins at the saved offset; a seekPosition of 0
        // starts from the beginning.
        outer.activity.binding.videoView.seekTo(pos);
        outer.activity.binding.videoView.start();
    }
}
