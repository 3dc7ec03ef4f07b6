/*
 * Update listener that moves the floating small view sideways. On each frame it copies the
 * animator's value into mParams.x and reapplies the params through the WindowManager. The animator
 * must produce Integer values, and frames arriving after the view is detached are skipped.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.ValueAnimator;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowMoveAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatingWindowSmallView view;

    public SmallWindowMoveAnimListener(FloatingWindowSmallView view) {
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
