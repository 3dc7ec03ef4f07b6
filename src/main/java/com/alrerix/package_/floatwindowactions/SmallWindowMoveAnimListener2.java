/*
 * Update listener that slides the floating small view horizontally. On each frame it writes the
 * animator's value into mParams.x and calls updateViewLayout. The cast requires an Integer-valued
 * animator, and frames are ignored once the view is no longer attached.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.ValueAnimator;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowMoveAnimListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final FloatingWindowSmallView view;

    public SmallWindowMoveAnimListener2(FloatingWindowSmallView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.isAttachedToWindow) {
            view.mParams.x = (Integer) animation.getAnimatedValue();
            view.windowManager.updateViewLayout(view, view.mParams);
        }
    }
}
