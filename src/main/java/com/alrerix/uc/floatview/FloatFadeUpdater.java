/*
 * Each frame writes the animated Integer into the window's x and re-lays the view through
 * WindowManager. Frames are skipped while attached is false, since the view is not in a window.
 * The cast needs an int animator.
 */
package com.alrerix.uc.floatview;

import android.animation.ValueAnimator;

class FloatFadeUpdater implements ValueAnimator.AnimatorUpdateListener {

    final FloatIconView owner;

    FloatFadeUpdater(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (owner.attached){
            owner.layoutParams.x = (Integer) valueAnimator.getAnimatedValue();
            owner.windowManager.updateViewLayout(owner, owner.layoutParams);
        }
    }
}
