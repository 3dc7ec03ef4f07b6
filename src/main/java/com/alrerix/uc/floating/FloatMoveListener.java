/*
 * Animator update listener that writes each animated integer into the owner's window x and applies
 * it with updateViewLayout. It skips frames while the owner is not attached, and it needs an
 * int-valued animator for the cast.
 */
package com.alrerix.uc.floating;

import android.animation.ValueAnimator;

class FloatMoveListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatView owner;

    FloatMoveListener(FloatView owner) {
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
