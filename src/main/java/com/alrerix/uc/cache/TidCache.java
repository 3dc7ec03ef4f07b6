/*
 * Static cache of tid and client key. ensureLoaded must run before the getters return anything,
 * and before SdkContextHolder.init has run it leaves both fields null.
 */
package com.alrerix.uc.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.uc.config.SdkContextHolder;
import com.alrerix.uc.session.Tracker;

/**
 * In-memory copy of the stored tid and client key, read once from the Tracker of the context that
 * SdkContextHolder holds. It is read again while no tid has been found.
 */
public final class TidCache {

    private static String tid;
    private static String clientKey;

    public static synchronized void ensureLoaded() {
        // Once a non-empty tid is cached, later calls return without reading the Tracker; a null
        // or empty result makes the next call read it again.
        if (!TextUtils.isEmpty(tid)) {
            return;
        }
        Context context = SdkContextHolder.getInstance().getContext();
        // Without a context nothing is loaded, and the next call tries again.
        if (context == null) {
            return;
        }
        Tracker tracker = Tracker.getInstance(context);
        tid = tracker.getTid();
        // The client key is refreshed whenever the tid is, so the two are read from the same
        // Tracker.
        clientKey = tracker.getClientKey();
    }

    /**
     * Does not load; it returns null until a call to ensureLoaded has succeeded.
     */
    public static String getTid() {
        return tid;
    }

    public static String getClientKey() {
        return clientKey;
    }
}
