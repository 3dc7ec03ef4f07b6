/*
 * VideoView that takes whatever size its parent offers instead of keeping the video's aspect
 * ratio, so it can stretch over the whole screen.
 */
package com.alrerix.clogic.in.widget.bokviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SWFullVideoView extends VideoView {

    public SWFullVideoView(Context context) {
        super(context);
    }

    public SWFullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a default of 0 gives the spec's size for EXACTLY or AT_MOST and 0
        // for UNSPECIFIED.
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }
}
