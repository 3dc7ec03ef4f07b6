/*
 * Animator listener that sets the floating small view to half transparency (alpha 0.5) once an
 * animation ends, whatever alpha the animation finished on.
 */
package com.alrerix.package_.floatwindowactions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.widget.float_view.FloatingWindowSmallView;

public class SmallWindowFadeAnimListener extends AnimatorListenerAdapter {

    public final FloatingWindowSmallView view;

    public SmallWindowFadeAnimListener(FloatingWindowSmallView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setAlpha(0.5f);
    }
}
