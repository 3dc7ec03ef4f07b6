/*
 * When the animation it listens to ends, sets the owner FloatIconView's alpha to 0.5, leaving the
 * icon half transparent afterward.
 */
package com.alrerix.uc.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatDimEndListener extends AnimatorListenerAdapter {

    final FloatIconView owner;

    FloatDimEndListener(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.setAlpha(0.5f);
    }
}
