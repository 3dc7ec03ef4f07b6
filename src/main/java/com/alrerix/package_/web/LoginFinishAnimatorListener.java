/*
 * Finishes the login activity when its animation ends, so the screen closes only after the
 * animation has played. The adapter's other callbacks stay empty.
 */
package com.alrerix.package_.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alrerix.clogic.in.h5.LoginActivity;

public class LoginFinishAnimatorListener extends AnimatorListenerAdapter {

    public final LoginActivity activity;

    public LoginFinishAnimatorListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }

}
