/*
 * Answers every call made on a reflection proxy by logging a lone argument as device info, and
 * reports nothing back. It holds the SWTopOnAdImp it was built with.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * InvocationHandler behind the DeviceInfoCallback proxy that SWTopOnAdImp.init hands to the TopOn
 * test mode. It only logs the device info the SDK passes and returns null.
 */
class DeviceInfoProxyHandler implements InvocationHandler {
    final SWTopOnAdImp topOnAdImp;

    DeviceInfoProxyHandler(SWTopOnAdImp topOnAdImp) {
        this.topOnAdImp = topOnAdImp;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Any method of the proxy ends up here. Only calls with exactly one argument are logged,
        // and every call returns null.
        if (args != null && args.length == 1) {
            Log.i("SWTopOnAdImp", "deviceInfo: " + args[0]);
        }
        return null;
    }
}
