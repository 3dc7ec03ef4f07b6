/*
 * Update listener that animates the small view's x position. On each frame it stores the
 * animator's Integer value in mParams.x and pushes the params to the WindowManager. Nothing
 * happens while the view is detached, and a non-Integer animator would fail the cast.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.ValueAnimator;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowMoveAnimListener3 implements ValueAnimator.AnimatorUpdateListener {

    public final FloatingWindowSmallView view;

    public SmallWindowMoveAnimListener3(FloatingWindowSmallView view) {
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
