/*
 * Once the animation completes, sets the owner FloatIconView to 0.5 alpha, so the icon stays half
 * transparent after that animation.
 */
package com.alrerix.uc.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatFadeEndListener extends AnimatorListenerAdapter {

    final FloatIconView owner;

    FloatFadeEndListener(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.setAlpha(0.5f);
    }
}
