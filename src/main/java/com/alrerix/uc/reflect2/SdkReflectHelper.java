/*
 * Builds plugin SDK implementations by class name through reflection and caches them in a static
 * map keyed by that name. Each getter returns the same instance after its first success. A failed
 * load is logged, not cached, and yields null, so callers must handle null, and a later call tries
 * again.
 */
package com.alrerix.uc.reflect2;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.SdkInitializer;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdk;

import java.util.HashMap;

public class SdkReflectHelper {

    private static final String logTag = "SWReflectHelper";
    private static HashMap<String, Object> sdkCache = new HashMap<>();

    private static <T> T createInstance(String path) {
        Class<? extends T> clazz = null;
        T sdkApi = null;
        try {
            clazz = (Class<? extends T>) Class.forName(path);
            // newInstance needs an accessible no-argument constructor. The failures caught below
            // leave sdkApi null, so null is returned whether the class is missing or cannot be
            // built.
            sdkApi = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e(logTag, "getSdkWithReflect: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(logTag, "getSdkWithReflect: " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(logTag, "getSdkWithReflect: " + e.getMessage());
        }
        if (clazz == null) {
            return null;
        } else {
            return sdkApi;
        }
    }

    public static SWQiyuSdk getQiyuSdk() {
        String path = "com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp";
        if (sdkCache.get(path) != null) {
            return (SWQiyuSdk) sdkCache.get(path);
        }
        // The cast inside createInstance is unchecked, so a loaded class that is not a SWQiyuSdk
        // fails here with ClassCastException.
        SWQiyuSdk sdkApi = createInstance(path);
        if (sdkApi == null) {
            return null;
        } else {
            sdkCache.put(path, sdkApi);
            return sdkApi;
        }
    }

    public static SdkInitializer getMdidSdk() {
        String path = "com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp";
        if (sdkCache.get(path) != null) {
            return (SdkInitializer) sdkCache.get(path);
        }
        SdkInitializer sdkApi = createInstance(path);
        if (sdkApi == null) {
            return null;
        } else {
            sdkCache.put(path, sdkApi);
            return sdkApi;
        }
    }
}
