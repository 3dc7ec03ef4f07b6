package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.IAppLogInstance;

/**
 * Stand-in for the ByteDance ad-conversion SDK, which can't be had here: it is bound to the AppLog
 * instance it is given and logs that under the tag "BDConvert".
 */
public class BDConvert {
    private static final BDConvert instance = new BDConvert();
    private IAppLogInstance appLog;

    public static BDConvert getInstance() {
        return instance;
    }

    public void init(Context context, IAppLogInstance appLogInstance) {
        appLog = appLogInstance;
        Log.i("BDConvert", "init " + context.getPackageName() + " appLog=" + appLog.getClass().getName());
    }
}
