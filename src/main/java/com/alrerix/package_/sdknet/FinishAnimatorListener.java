/*
 * Closes the SdkNetActivity once an animation ends, so finish() waits until the animation has
 * fully played instead of cutting it short.
 */
package com.alrerix.package_.sdknet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;

public class FinishAnimatorListener extends AnimatorListenerAdapter {
    public final SdkNetActivity activity;

    public FinishAnimatorListener(SdkNetActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
