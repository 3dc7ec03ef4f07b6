package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the gzuliyujiang OAID library's entry, which can't be had here: register takes the
 * application and logs it under the tag "DeviceIdentifier".
 */
public class DeviceIdentifier {

    public static void register(Application application) {
        Log.i("DeviceIdentifier", "register " + application.getPackageName());
    }
}
