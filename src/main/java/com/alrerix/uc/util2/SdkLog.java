package com.alrerix.uc.util2;

import android.content.Context;
import android.util.Log;

public class SdkLog {

    private static final String logTag = "sw_sdk_cn";
    /**
     * Logging is on until initDebugFlag or setDebug runs, so messages before init are printed.
     * Errors are gated by the same flag.
     */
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
}
