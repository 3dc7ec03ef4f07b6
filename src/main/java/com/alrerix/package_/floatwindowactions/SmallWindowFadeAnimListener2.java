/*
 * Animator listener that sets the floating small view's alpha to 0.5 when an animation ends, so
 * the view settles half transparent after the animation.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowFadeAnimListener2 extends AnimatorListenerAdapter {

    public final FloatingWindowSmallView view;

    public SmallWindowFadeAnimListener2(FloatingWindowSmallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setAlpha(0.5f);
    }
}
