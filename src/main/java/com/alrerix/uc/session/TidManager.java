/*
 * Obtains a tid and client key for the SDK. It prefers unexpired data held by Tracker and
 * otherwise fetches a new pair over HTTP from SdkConfig.getTidUrl, saving it back into Tracker.
 * Most entry points first pass the context to SdkContextHolder through init. Network requests are
 * kept off the main thread: loadOrCreateTid returns null there and resetTid throws. getTid and
 * loadOrCreateTid are synchronized on the class, so callers going through them do not overlap.
 */
package com.alrerix.uc.session;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.alrerix.uc.cache.TidCache;
import com.alrerix.uc.config.SdkConfig;
import com.alrerix.uc.config.SdkContextHolder;
import com.alrerix.uc.device.DeviceInfo;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.http.HttpRequest;
import com.alrerix.uc.net.HttpResponse;

import org.json.JSONObject;

public class TidManager {

    public static synchronized String getTid(Context context) {
        TidInfo player = loadOrCreateTid(context);

        // A null result or one with an empty tid, including the null returned on the main thread,
        // becomes an empty string.
        if (TidInfo.isInvalid(player)) {
            return "";
        } else {
            return player.getTid();
        }
    }

    public static synchronized TidInfo loadOrCreateTid(Context context) {
        SdkLog.log("mspl", "load_create_tid");

        init(context);
        TidInfo tidInfo = loadTid(context);

        // No valid local tid: request one, but never on the main thread
        if(TidInfo.isInvalid(tidInfo)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return null;
            }

            // Failures are swallowed, so the caller gets either the request's result or the
            // invalid local value, which may be null.
            try {
                tidInfo = requestTid(context);
            } catch (Throwable e) {
                // ignore
            }
        }

        return tidInfo;
    }

    public static TidInfo loadTid(Context context) {
        init(context);

        TidInfo tidInfo = buildTidInfo(context, Tracker.getInstance(context));
        if(tidInfo == null) {
            SdkLog.log("mspl", "load_tid null");
        }

        return tidInfo;
    }

    public static TidInfo requestTid(Context context) throws Exception {
        try {
            HttpResponse response = new HttpRequest().execute(SdkConfig.getTidUrl(), context);
            if (response != null) {
                JSONObject js = new JSONObject(response.getBody());
                Tracker tk = Tracker.getInstance(context);
                String tid = js.optString("tid");
                // getString throws when client_key is absent, and the outer catch turns that into
                // a null result. A missing tid only yields an empty string.
                String clientKey = js.getString("client_key");
                // Tracker is updated only when both fields are non-empty. Otherwise the result
                // reflects what Tracker already held, or null if that has expired.
                if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(clientKey)) {
                    tk.save(tid, clientKey);
                }
                return buildTidInfo(context, tk);
            }
            return null;
        } catch (Throwable e) {
            // ignore
        }

        return null;
    }

    public static TidInfo buildTidInfo(Context context, Tracker tid) {
        // Missing or expired tracker data yields null rather than an out-of-date TidInfo.
        if (tid == null || tid.isExpired()) {
            return null;
        }

        return new TidInfo(tid.getTid(),tid.getClientKey(),tid.getExpireTime());
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        SdkContextHolder.getInstance().init(context);
    }

    public static void clearCache(Context context) {
        Tracker.getInstance(context).clear();
    }

    public static boolean resetTid(Context context) throws Exception {
        SdkLog.log("mspl", "reset_tid");

        // Throws before touching the cache, so calling on the main thread leaves the stored tid in
        // place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Exception("Must be called on worker thread");
        }

        init(context);
        // The cache is cleared before the request, so the return value reports only whether a new
        // valid tid was obtained.
        clearCache(context);
        TidInfo tid = null;
        try {
            tid = requestTid(context);
        } catch (Throwable e) {
            // ignore
        }
        return !TidInfo.isInvalid(tid);
    }

    public static String getCachedTid(Context context) {
        init(context);
        // Unlike loadTid, this reads from TidCache instead of Tracker and does no expiry check.
        TidCache.ensureLoaded();
        String tid = TidCache.getTid();
        return tid;
    }
    public static String getCachedClientKey(Context context) {
        init(context);
        TidCache.ensureLoaded();
        String clientKey = TidCache.getClientKey();
        return clientKey;
    }

    public static TidInfo loadCachedTid(Context context) {
        Tracker tracker = Tracker.getInstance(context);
        // Unlike buildTidInfo, this ignores expiry and returns a TidInfo whenever Tracker is not
        // empty.
        if (tracker.isEmpty()) {
            return null;
        }
        return new TidInfo(tracker.getTid(),tracker.getClientKey(),tracker.getExpireTime());
    }

    public static String getImei(Context context) {
        init(context);
        // Returns the shared DeviceInfo's IMEI, which is a fixed fifteen-zero string.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        return  deviceInfo.getImei();
    }

    public static String getImsi(Context context) {
        init(context);

        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        return  deviceInfo.getImsi();
    }
}
