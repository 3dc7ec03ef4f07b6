/*
 * Plays a video whose path comes from manifest meta-data, with a skip button that appears after a
 * delay. Listeners in the same package react to prepare, end and error and share this activity's
 * fields. playPosition is saved in onPause so playback can continue from there. finishVideo ends
 * the activity with RESULT_OK.
 */
package com.alrerix.clogic.in.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.alrerix.clogic.in.widget.bokviewgroup.SWVideoViewGroup;
import com.alrerix.clogic.in.widget.loading.CustomLoadingView;
import com.alrerix.uc.util2.MetaDataReader;

/**
 * Plays the SW_VIDEO_PATH video before init answers; request 1028 returns when it ends.
 */
public class SWVideoActivity extends Activity {

    /**
     * One view under both names the helpers use: the spinner is loadingView, the skip button
     * retryView.
     */
    static final class VideoLayout extends SWVideoViewGroup {
        /**
         * Field initializers run after the super constructor returns, so these aliases point to
         * the views that SWVideoViewGroup has already made.
         */
        final CustomLoadingView loadingView = progressBar;
        final Button retryView = skipBtn;

        VideoLayout(Context context) {
            super(context);
        }
    }

    /**
     * Bound to the main looper, so the delayed runnable touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    VideoLayout videoLayout;
    public SWVideoViewGroup binding;
    /** Where playback stopped in onPause; the prepared listener seeks back to it. */
    int playPosition = 0;
    /**
     * Set together with playPosition in onPause and visible outside the package.
     */
    public int seekPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoLayout = new VideoLayout(this);
        binding = videoLayout;
        setContentView(videoLayout);
        // The skip button stays hidden until ShowRetryRunnable runs.
        videoLayout.retryView.setVisibility(View.GONE);
        videoLayout.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoLayout.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoLayout.videoView.setOnErrorListener(new VideoErrorListener(this));
        videoLayout.videoView.setVideoPath(MetaDataReader.getMetaData(this, "SW_VIDEO_PATH"));
        // The skip button shows after 3 seconds.
        handler.postDelayed(new ShowRetryRunnable(this), 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentPosition is in milliseconds. A pause at 12.5 seconds stores 12500.
        playPosition = videoLayout.videoView.getCurrentPosition();
        seekPosition = playPosition;
    }

    /**
     * The activity that started this one for a result gets RESULT_OK, then this activity closes.
     */
    public void finishVideo() {
        setResult(RESULT_OK);
        finish();
    }
}
