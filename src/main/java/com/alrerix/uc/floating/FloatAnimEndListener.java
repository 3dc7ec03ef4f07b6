/*
 * Animator listener that, once the animation ends, calls scheduleHide on its FloatView owner.
 */
package com.alrerix.uc.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatAnimEndListener extends AnimatorListenerAdapter {
    final FloatView owner;

    FloatAnimEndListener(FloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.scheduleHide();
    }
}
