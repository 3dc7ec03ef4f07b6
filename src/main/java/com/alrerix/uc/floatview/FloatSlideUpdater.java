/*
 * On every frame, moves the window x to the animated Integer and applies it via updateViewLayout.
 * Frames are skipped once attached is false, because the view has left the window. The animator
 * must produce ints.
 */
package com.alrerix.uc.floatview;

import android.animation.ValueAnimator;

class FloatSlideUpdater implements ValueAnimator.AnimatorUpdateListener {

    final FloatIconView owner;

    FloatSlideUpdater(FloatIconView owner) {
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
