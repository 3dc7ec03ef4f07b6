/*
 * Resolves the CPS SDK the same way as CpsSdkLoader, but reads SW_CPS_SDK through MetaDataHelper
 * with SWAppDelegate.context and keeps its own cache, so the two loaders can hold separate
 * instances of one class.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.text.TextUtils;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.out.SWAppDelegate;

import java.util.HashMap;
import java.util.Map;

public class SWCpsImpLoader {
    /**
     * Public and mutable, so other code can read or seed the cached instance for a class name.
     */
    public static final Map<String, CpsSdkApi> apiMap = new HashMap<>();

    public static <T extends CpsSdkApi> T getTargetSdk() {
        String sdkName = MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_CPS_SDK");
        if (TextUtils.isEmpty(sdkName)) {
            sdkName = "com.alrerix.clogic.in.helper.plugin.cps.SWEmptyCpsSdkImp";
        }

        CpsSdkApi targetSdk = apiMap.get(sdkName);

        if (targetSdk == null) {
            try {
                Class clz = Class.forName(sdkName);
                targetSdk = (CpsSdkApi) clz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed load stores null, which get treats as missing, so the next call tries
            // again.
            apiMap.put(sdkName, targetSdk);
        }
        return (T) targetSdk;
    }
}
