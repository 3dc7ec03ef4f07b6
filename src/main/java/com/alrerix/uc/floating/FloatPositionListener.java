/*
 * Update listener that moves the owner's window horizontally to each animated int value through
 * updateViewLayout. It ignores updates unless the owner's attached flag is set.
 */
package com.alrerix.uc.floating;

import android.animation.ValueAnimator;

class FloatPositionListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatView owner;

    FloatPositionListener(FloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.owner.attached) {
            owner.layoutParams.x = ((int) animation.getAnimatedValue());
            owner.windowManager.updateViewLayout(owner, owner.layoutParams);
        }
    }
}
