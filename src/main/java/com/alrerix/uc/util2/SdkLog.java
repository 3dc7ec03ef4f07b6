/*
 * Gates every log call on one static debug flag and writes under a single fixed tag. The flag
 * starts true, so messages logged before initDebugFlag runs are still written. initDebugFlag then
 * replaces the flag with the value MetaDataReader.isDebug reports.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.util.Log;

public class SdkLog {

    private static final String logTag = "sw_sdk_cn";
    private static boolean debugEnabled = true;

    public static void initDebugFlag(Context context) {
        debugEnabled = MetaDataReader.isDebug(context);
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.d(logTag, msg);
        }
    }

    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(logTag, msg);
        }
    }

    public static void log(String tag, String msg) {
        // Joins tag and message with a space and logs at debug level under the fixed tag, not
        // under the given one.
        logDebug(tag + " " + msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (debugEnabled) {
            Log.e(logTag, tag + " " + msg, t);
        }
    }

    public static void logError(Throwable t) {
        if (debugEnabled) {
            Log.e(logTag, String.valueOf(t), t);
        }
    }

    public static void logException(Throwable t) {
        logError(t);
    }

    public static void handleException(Throwable t) {
        logError(t);
    }
}
