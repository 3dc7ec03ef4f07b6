/*
 * Resolves the CPS SDK implementation named by the SW_CPS_SDK value read through MetaDataReader,
 * falls back to SWEmptyCpsSdkImp when that value is empty, and keeps one instance per class name
 * in a static cache.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.text.TextUtils;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.MetaDataReader;

import java.util.HashMap;
import java.util.Map;

public class CpsSdkLoader {
    private static final Map<String, CpsSdkApi> cache = new HashMap<>();

    public static <T extends CpsSdkApi> T getTargetSdk() {
        String sdkName = MetaDataReader.getMetaData(SWApplication.context, "SW_CPS_SDK");
        if (TextUtils.isEmpty(sdkName)) {
            sdkName = "com.alrerix.clogic.in.helper.plugin.cps.SWEmptyCpsSdkImp";
        }
        CpsSdkApi cpsSdk = cache.get(sdkName);
        if (cpsSdk == null) {
            try {
                Class clz = Class.forName(sdkName);
                cpsSdk = (CpsSdkApi) clz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure null is stored, and get still reports it as missing, so each later call
            // for that name retries the load.
            cache.put(sdkName, cpsSdk);
        }
        // Unchecked cast to the caller's type; a mismatched T fails with ClassCastException at the
        // call site.
        return (T) cpsSdk;
    }
}
