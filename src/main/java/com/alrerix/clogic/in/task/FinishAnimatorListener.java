package com.alrerix.clogic.in.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishAnimatorListener extends AnimatorListenerAdapter {
    final SWPxxActivity activity;

    FinishAnimatorListener(SWPxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
