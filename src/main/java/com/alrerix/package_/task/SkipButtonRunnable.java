/*
 * Makes the splash video's skip button visible and wires it to SkipClickListener, which reaches
 * the activity back through this runnable's activity field.
 */
package com.alrerix.package_.task;

import android.view.View;

import com.alrerix.clogic.in.task.SWVideoActivity;

public class SkipButtonRunnable implements Runnable {
    public final SWVideoActivity activity;

    public SkipButtonRunnable(SWVideoActivity e) {
        activity = e;
    }

    @Override
    public void run() {
        activity.binding.skipBtn.setVisibility(View.VISIBLE);
        activity.binding.skipBtn.setOnClickListener(new SkipClickListener(this));
    }
}
