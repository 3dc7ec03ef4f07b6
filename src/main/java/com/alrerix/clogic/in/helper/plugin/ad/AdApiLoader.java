/*
 * Resolves the ad implementation named by the "SW_AD_SDK" meta-data entry, creates it by
 * reflection and caches one instance per class name in a static map. An empty entry uses
 * SWAdEmptyImp directly. A class that cannot be created falls back to SWAdEmptyImp through
 * createFallbackAdApi, which shares the same cache.
 */
package com.alrerix.clogic.in.helper.plugin.ad;

import android.text.TextUtils;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.MetaDataReader;

import java.util.HashMap;
import java.util.Map;

public class AdApiLoader {
    static private final Map<String, AdApi> adApiCache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends AdApi> T getAdApi() {
        String className = MetaDataReader.getMetaData(SWApplication.context, "SW_AD_SDK");
        AdApi adApi;
        if (TextUtils.isEmpty(className)) {
            className = "com.alrerix.clogic.in.helper.plugin.ad.SWAdEmptyImp";//默认空实现基于保底
        }
        adApi = adApiCache.get(className);
        if (adApi == null) {
            try {
                Class<T> cls = (Class<T>) Class.forName(className);
                adApi = cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                adApi = createFallbackAdApi();    // 可降级处理 当错误给默认实现
            }
            // The fallback instance is cached under the requested name, so a failing class is only
            // tried once.
            adApiCache.put(className, adApi);
        }
        return (T) adApi;
    }

    @SuppressWarnings("unchecked")
    private static <T extends AdApi> T createFallbackAdApi() {
        String className = "com.alrerix.clogic.in.helper.plugin.ad.SWAdEmptyImp"; // 默认空实现基于保底
        AdApi adApi;
        adApi = adApiCache.get(className);
        if (adApi == null) {
            try {
                Class<T> cls = (Class<T>) Class.forName(className);
                adApi = cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If SWAdEmptyImp itself cannot be created, null is cached and returned.
            adApiCache.put(className, adApi);  // 默认空实现基于保底
        }
        return (T) adApi; // 默认空实现基于保底
    }
}
