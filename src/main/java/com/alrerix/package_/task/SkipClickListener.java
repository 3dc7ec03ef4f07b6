package com.alrerix.package_.task;

import android.view.View;

/**
 * Skips the splash video when clicked: it hides the loading progress bar and ends playback through
 * finishVideo.
 */
public class SkipClickListener implements View.OnClickListener {
    public final SkipButtonRunnable outer;


    public SkipClickListener(SkipButtonRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.binding.progressBar.setVisibility(View.GONE);
        outer.activity.finishVideo();
    }
}
