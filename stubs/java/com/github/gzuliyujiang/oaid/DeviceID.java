package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the gzuliyujiang OAID library's id reader, which can't be had here. This device's
 * OAID is made once per process and posted to the getter on the main thread.
 */
public class DeviceID {
    private static final String OAID = UUID.randomUUID().toString();

    public static void getOAID(Context context, final IGetter getter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetComplete(OAID);
            }
        });
    }
}
