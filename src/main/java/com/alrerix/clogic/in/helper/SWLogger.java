/*
 * Logcat wrapper using one tag, with all output switched by a single static flag.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.util.Log;

public class SWLogger {
    /**
     * Starts true, so messages logged before init are shown. init replaces it with the metadata
     * debug setting, and setDebug overrides either.
     */
    public static boolean DEBUG_ON = true;

    /*
     * TAG for logcat, specify log tag to separate sw log
     */
    public static final String TAG = "sw_sdk_cn";

    public static void setDebug(boolean debug) {
        DEBUG_ON = debug;
    }

    public static void init(Context context) {
        DEBUG_ON = MetaDataHelper.isDebug(context);
    }

    public static void d(String msg) {
        if (DEBUG_ON) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        // Errors are silenced by the same flag as debug messages.
        if (DEBUG_ON) {
            Log.e(TAG, msg);
        }
    }
}
