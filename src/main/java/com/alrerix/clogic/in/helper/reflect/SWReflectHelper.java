/*
 * Creates plugin SDK objects by class name through reflection and caches them in a shared static
 * map keyed by that name. getQiyuSdk checks the cache, builds and stores an instance on a miss,
 * and returns null when it cannot; getMdidSdk returns null without any lookup.
 */
package com.alrerix.clogic.in.helper.reflect;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdk;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdk;

import java.util.HashMap;

public class SWReflectHelper {
    public static final String TAG = "SWReflectHelper";

    /**
     * 反射对象缓存容器
     */
    public static HashMap<String, Object> reflectObjectCache = new HashMap<>();

    public static SWQiyuSdk getQiyuSdk() {
        // A failed creation is not cached, so each later call tries the reflection again.
        if (null != reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp"))
            return (SWQiyuSdk) reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp");

        SWQiyuSdk qiyuSdk = getSdkWithReflect("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp");
        if (null == qiyuSdk) return null;

        reflectObjectCache.put("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp", qiyuSdk);

        return qiyuSdk;
    }

    public static SWMdidSdk getMdidSdk() {
        return null;
    }

    public static <T> T getSdkWithReflect(String sdkClassNamePath) {
        Class clz = null;
        Object sdkObj = null;
        try {
            clz = Class.forName(sdkClassNamePath);

            // Needs an accessible no-argument constructor; if this step fails, clz is set but
            // sdkObj stays null, so null is still returned.
            sdkObj = clz.newInstance();

        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getSdkWithReflect: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getSdkWithReflect: " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(TAG, "getSdkWithReflect: " + e.getMessage());
        }

        if (null == clz) return null;

        return (T) sdkObj;
    }
}
