/*
 * Animator listener whose end callback only defers to the adapter default, so it adds no behavior
 * besides holding a FloatView.
 */
package com.alrerix.uc.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoopAnimListener extends AnimatorListenerAdapter {
    final FloatView owner;

    NoopAnimListener(FloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
