/*
 * Reads the advertising ID through Huawei's AdvertisingIdClient by reflection and, when it is
 * non-empty, stores it with SpUtils.setOaid and calls callActivate on the SWMdidSdkImp. If any
 * step throws, the task falls back by sdkVersion to the matching makeMdid path, passing true, or
 * simply calls callActivate.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.SpUtils;

import java.lang.reflect.Method;

class HuaweiAdIdFetchTask implements Runnable {

    final SWMdidSdkImp sdkImp;
    final Context context;
    final int sdkVersion;
    final SWMdidSdkImp.MdidErrorListener resultCallback;

    HuaweiAdIdFetchTask(SWMdidSdkImp sdkImp, Context context, int sdkVersion, SWMdidSdkImp.MdidErrorListener resultCallback) {
        this.sdkImp = sdkImp;
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {

        try {
            Class<?> clientClz = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfoMtd = clientClz.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object info = getAdvertisingIdInfoMtd.invoke(null, context);

            Class<?> infoClz = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient$Info");
            Method getIdMtd = infoClz.getMethod("getId");
            String idValue = (String) getIdMtd.invoke(info);

            // A null or empty ID is neither stored nor followed by callActivate from this task.
            if (!TextUtils.isEmpty(idValue)) {
                Log.i("SWMdidSdkImp", "Huawei , get oaid = " + idValue);
                SpUtils.setOaid(context, idValue);
                sdkImp.callActivate(context);
            }

        } catch (Exception e) {
            e.printStackTrace();

            // For example, sdkVersion 25 goes to makeMdid25, 13 to makeMdid10And13, and any other
            // value, such as 10, straight to callActivate.
            int sdkVer = sdkVersion;
            if (sdkVer == 25) {
                sdkImp.makeMdid25(context, resultCallback, true);
            } else if (sdkVer == 13) {
                sdkImp.makeMdid10And13(context, resultCallback, true);
            } else {
                sdkImp.callActivate(context);
            }
        }
    }
}
