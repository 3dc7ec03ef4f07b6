/*
 * Animator listener that starts the small view's timer once an animation ends. This chains the
 * movement animation to the timed docking that follows.
 */
package com.alrerix.package_.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView;

public class StartTimerAnimatorListener extends AnimatorListenerAdapter {
    public final AgeTypeFloatingWindowSmallView smallView;

    public StartTimerAnimatorListener(AgeTypeFloatingWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The superclass call runs first, so the timer starts only after the default end handling.
        this.smallView.startTimer();
    }
}
