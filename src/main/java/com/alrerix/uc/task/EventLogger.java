/*
 * Joins the three parts with commas and no escaping, so a comma inside a part looks the same as a
 * separator.
 */
package com.alrerix.uc.task;

import android.content.Context;
import android.util.Log;

import com.alrerix.uc.log.LogWriter;

/**
 * Writes an event as "type,name,value" to logcat and to the uc file log (LogWriter, which writes
 * only once it is configured).
 */
public final class EventLogger {

    public static void logEvent(Context context, String type, String name, String value) {
        String line = type + "," + name + "," + value;
        Log.i("xqx-test", "logEvent: " + line);
        LogWriter.writeLine(line);
    }
}
