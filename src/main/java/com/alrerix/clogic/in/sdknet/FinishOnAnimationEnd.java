/*
 * Finishes the activity when the animator it listens to ends, so the activity closes only after
 * the animation has run. A cancelled animator also reports its end, so cancelling finishes the
 * activity too.
 */
package com.alrerix.clogic.in.sdknet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FinishOnAnimationEnd extends AnimatorListenerAdapter {
    final SdkNetActivity activity;
    FinishOnAnimationEnd(SdkNetActivity activity) {this.activity = activity;}

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
