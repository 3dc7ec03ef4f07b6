/*
 * Eager singleton holding one context for code that has no context of its own to pass.
 */
package com.alrerix.uc.config;

import android.content.Context;

/**
 * Holds the application context for the tid classes, which are reached from static calls that
 * carry no context of their own.
 */
public final class SdkContextHolder {

    private static final SdkContextHolder instance = new SdkContextHolder();

    private Context context;

    public static SdkContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so the static holder never
        // retains an Activity; getContext returns null until init has run.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
