/*
 * Moves the floating small view horizontally as a ValueAnimator runs. On each frame the animated
 * Integer becomes the window layout x and is pushed to the window manager, but only while the view
 * is still attached.
 */
package com.alrerix.package_.floatwindow;

import android.animation.ValueAnimator;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView;

public class EdgeSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AgeTypeFloatingWindowSmallView smallView;

    public EdgeSnapUpdateListener(AgeTypeFloatingWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // WindowManager.updateViewLayout throws for a view that is not attached, so frames that
        // arrive after detachment are dropped.
        if (this.smallView.isAttachedToWindow) {
            // The animator must produce int values, as from ValueAnimator.ofInt, because the
            // animated value is cast to Integer.
            this.smallView.mParams.x = ((Integer) animation.getAnimatedValue()).intValue();
            this.smallView.windowManager.updateViewLayout(this.smallView, this.smallView.mParams);
        }
    }
}
