/*
 * Every instance opens the same private preferences file, so each new Tracker from getInstance
 * shares its state with all the others. Writes use commit, which blocks until the file is written.
 */
package com.alrerix.uc.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The stored tid, its client key and expiry, kept in SharedPreferences. Script commands can put
 * further entries, e.g. an "expire_time" in milliseconds; without one the tid never expires.
 */
public class Tracker {

    public static final String SP_NAME = "uc_tid_tracker";
    public static final String KEY_TID = "tid";
    public static final String KEY_CLIENT_KEY = "client_key";
    public static final String KEY_EXPIRE_TIME = "expire_time";

    public final SharedPreferences sp;

    public Tracker(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static Tracker getInstance(Context context) {
        return new Tracker(context);
    }

    public void save(String tid, String clientKey) {
        // Both values go into one edit, so they are stored together.
        sp.edit().putString(KEY_TID, tid).putString(KEY_CLIENT_KEY, clientKey).commit();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getTid() {
        // Gives an empty string when nothing is stored, which isEmpty treats as no tid.
        return sp.getString(KEY_TID, "");
    }

    public String getClientKey() {
        return sp.getString(KEY_CLIENT_KEY, "");
    }

    public long getExpireTime() {
        try {
            // Stored as text; a missing or unparseable value reads as 0, which means no expiry.
            return Long.parseLong(sp.getString(KEY_EXPIRE_TIME, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getTid());
    }

    public boolean isExpired() {
        long expireTime = getExpireTime();
        // For example, an expire_time of 1000 counts as expired once the clock passes 1000 ms, and
        // 0 never expires.
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    public void clear() {
        // Removes every key, including any extra entries written through put.
        sp.edit().clear().commit();
    }
}
