/*
 * Hands out one lazily created OneKeyLoginImpl, cached in a static map under its class name and
 * created by reflection. It also holds a static open flag with a getter and setter; no other code
 * in this class reads the flag.
 */
package com.alrerix.uc.callback;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginProvider {
    private static final Map<String, OneKeyLogin> sdkApis = new HashMap<String, OneKeyLogin>();
    private static boolean shanYanOpen = false;

    public static <T extends OneKeyLogin> T getSdkApi() {
        final String cpsImpClassName = "com.alrerix.uc.callback.OneKeyLoginImpl";
        // The class name is the only key, so the map holds at most one entry. If creation fails,
        // null is stored, and the next call finds null and tries again.
        OneKeyLogin sdkApi = sdkApis.get(cpsImpClassName);

        if (sdkApi == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<T> cpsImpClass = (Class<T>) Class.forName(cpsImpClassName);
                sdkApi = cpsImpClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
                //这里捕获反射加载异常
            }
            sdkApis.put(cpsImpClassName, sdkApi);
        }

        return (T)sdkApi;
    }

    public static boolean getShanYanOpen() {
        return shanYanOpen;
    }

    public static void setShanYanOpen(boolean openShanYan) {
        shanYanOpen = openShanYan;
    }
}
