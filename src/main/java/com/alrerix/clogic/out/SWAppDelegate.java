/*
 * Static holder that SWApplication.onCreate fills with its dispatcher and application context; the
 * onCreate method here has an empty body.
 */
package com.alrerix.clogic.out;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.alrerix.clogic.in.SdkDispatcher2;

public class SWAppDelegate {
    @SuppressLint("StaticFieldLeak")
    public static SdkDispatcher2 sdkDispatcher;
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void onCreate(Application app) {
    }
}
