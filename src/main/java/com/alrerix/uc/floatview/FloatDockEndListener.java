/*
 * Calls startIdleTimer on the owner FloatIconView when the animation ends, so the idle countdown
 * begins after the movement finishes, not while it runs.
 */
package com.alrerix.uc.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatDockEndListener extends AnimatorListenerAdapter {

    final FloatIconView owner;

    FloatDockEndListener(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.startIdleTimer();
    }
}
