package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Stand-in for the gzuliyujiang OAID library's id reader, which can't be had here. This device's
 * OAID (the MSA stand-in's) is posted to the getter on the main thread.
 */
public class DeviceID {
    /**
     * The context is ignored and the getter is always told MdidSdkHelper.OAID; the library reads
     * the id from the device and can report a failure instead.
     */
    public static void getOAID(Context context, final IGetter getter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetComplete(MdidSdkHelper.OAID);
            }
        });
    }
}
