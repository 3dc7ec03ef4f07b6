/*
 * Reads the advertising identifier from the Huawei HMS AdvertisingIdClient by reflection, so this
 * class loads even when that library is absent. A non-empty id is saved through
 * SharedPreferenceHelper and then callActivate runs. Any exception, including a missing class,
 * goes to a fallback chosen by fallbackType.
 */
package com.alrerix.package_.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp;

public class HuaweiOaidTask implements Runnable {
    public final SWMdidSdkImp sdkImp;
    public final Context context;
    /**
     * Selects the fallback on failure: 25 and 13 each pick their own makeMdid call, and any other
     * value goes straight to callActivate.
     */
    public final int fallbackType;
    public final SWMdidSdkImp.MdidErrorListener listener;

    public HuaweiOaidTask(SWMdidSdkImp sdkImp, Context context, int i, SWMdidSdkImp.MdidErrorListener listener) {
        this.sdkImp = sdkImp;
        this.context = context;
        this.fallbackType = i;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Chains two reflective calls: the static getAdvertisingIdInfo(context) returns an
            // Info object, and its getId() gives the string.
            String oaid = (String) Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient$Info").getMethod("getId", new Class[0]).invoke(Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient").getDeclaredMethod("getAdvertisingIdInfo", new Class[]{Context.class}).invoke(null, new Object[]{this.context}), new Object[0]);
            // A null or empty id neither saves nor calls callActivate, so nothing further happens
            // on that path.
            if (!TextUtils.isEmpty(oaid)) {
                Log.i("SWMdidSdkImp", "Huawei or honor , get oaid = " + oaid);
                SharedPreferenceHelper.saveOaid(this.context, oaid);
                this.sdkImp.callActivate(this.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // HMS lookup failed: fall back according to the requested type
            if (this.fallbackType == 25) {
                this.sdkImp.makeMdid25(this.context, this.listener, true);
            } else if (this.fallbackType == 13) {
                this.sdkImp.makeMdid10And13(this.context, this.listener, true);
            } else {
                this.sdkImp.callActivate(this.context);
            }
        }
    }
}
