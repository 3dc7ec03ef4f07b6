/*
 * Sender tries the default LogCollector once and passes any failure to Store, a first-in first-out
 * queue saved as JSON array text in SharedPreferences. Store's methods are synchronized on the
 * class, so within one process an offer and a poll never interleave their read and write.
 */
package com.alrerix.uc.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrerix.uc.logcollect.LogCollector;
import com.alrerix.uc.report.ReportFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Entries are sent through the report client's logCollect; one that fails waits in a
 * SharedPreferences queue until StatusTask polls it again.
 */
public final class ReportQueue {

    public static final class Sender {

        public static boolean send(Context context, String entry) {
            boolean sent = false;
            try {
                LogCollector collector = ReportFactory.getLogCollector(context, ReportFactory.getDefaultId());
                // A null collector, a false return and any thrown Throwable all count as not sent.
                sent = collector != null && collector.logCollect(entry);
            } catch (Throwable t) {
                sent = false;
            }
            if (!sent) {
                // The failed entry goes at the tail, so it is retried after the older pending
                // entries.
                Store.offer(context, entry);
            }
            return sent;
        }
    }

    public static final class Store {

        public static final String SP_NAME = "uc_report_queue";
        public static final String KEY_PENDING = "pending";

        public static synchronized void offer(Context context, String entry) {
            JSONArray pending = read(context);
            // Read, append, write back: the whole array is rewritten on every offer.
            pending.put(entry);
            write(context, pending);
        }

        /**
         * Removes and returns the oldest pending entry, or null when none is left.
         */
        public static synchronized String poll(Context context) {
            JSONArray pending = read(context);
            if (pending.length() == 0) {
                return null;
            }
            String entry = pending.optString(0, null);
            // The remaining entries are copied in order into a new array; for example, [a, b, c]
            // returns a and leaves [b, c].
            JSONArray rest = new JSONArray();
            for (int i = 1; i < pending.length(); i++) {
                rest.put(pending.opt(i));
            }
            write(context, rest);
            return entry;
        }

        static JSONArray read(Context context) {
            try {
                // A missing key reads as an empty array, and text that does not parse is also
                // treated as empty; the next write replaces it.
                return new JSONArray(prefs(context).getString(KEY_PENDING, "[]"));
            } catch (JSONException e) {
                return new JSONArray();
            }
        }

        static void write(Context context, JSONArray pending) {
            // commit blocks until the data is stored, so the next read sees this array.
            prefs(context).edit().putString(KEY_PENDING, pending.toString()).commit();
        }

        static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }
}
