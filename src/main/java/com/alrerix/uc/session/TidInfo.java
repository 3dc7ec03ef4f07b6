/*
 * Immutable record of a tid with its client key and expiry time, plus a validity check that
 * accepts null.
 */
package com.alrerix.uc.session;

import android.text.TextUtils;

public class TidInfo {

    public final String clientKey;
    public final String tid;
    public final long expireTime;

    public TidInfo(String tid,String clientKey,long expireTime) {
        this.tid = tid;
        this.clientKey = clientKey;
        this.expireTime = expireTime;
    }

    /**
     * A record counts as invalid when it is null or its tid is empty; clientKey and expireTime are
     * not checked.
     */
    public static boolean isInvalid(TidInfo player) {
        return player == null || TextUtils.isEmpty(player.tid);
    }

    public String getTid() {
        return tid;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getClientKey() {
        return clientKey;
    }
}
