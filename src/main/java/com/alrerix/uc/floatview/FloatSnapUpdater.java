/*
 * Per frame, copies the animated Integer into layoutParams.x and calls updateViewLayout. Nothing
 * happens while attached is false, so a detached view is not laid out. The values must be Integer.
 */
package com.alrerix.uc.floatview;

import android.animation.ValueAnimator;

class FloatSnapUpdater implements ValueAnimator.AnimatorUpdateListener {

    final FloatIconView owner;

    FloatSnapUpdater(FloatIconView owner) {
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
