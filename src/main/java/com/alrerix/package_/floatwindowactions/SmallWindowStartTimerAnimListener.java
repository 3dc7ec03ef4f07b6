/*
 * Animator listener that calls startTimer on the floating small view when an animation ends, so
 * the timer begins only after the animation finishes. Android also calls onAnimationEnd after a
 * cancel, so a cancelled animation starts the timer too.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowStartTimerAnimListener extends AnimatorListenerAdapter {

    public final FloatingWindowSmallView view;

    public SmallWindowStartTimerAnimListener(FloatingWindowSmallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.startTimer();
    }
}
