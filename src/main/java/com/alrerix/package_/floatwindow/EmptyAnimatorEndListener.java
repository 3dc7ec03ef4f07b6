/*
 * Animator listener built around a small view, whose end callback only delegates to the
 * AnimatorListenerAdapter default. It adds no behaviour of its own when the animation finishes.
 */
package com.alrerix.package_.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView;

public class EmptyAnimatorEndListener extends AnimatorListenerAdapter {

    public final AgeTypeFloatingWindowSmallView smallView;

    public EmptyAnimatorEndListener(AgeTypeFloatingWindowSmallView view) {
        this.smallView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
