/*
 * Logs the device info that arrives through a proxied single-argument callback, under the
 * SWTaKuAdImp tag.
 */
package com.alrerix.uc.reward;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Implements the Taku DeviceInfoCallback as a dynamic proxy for the test tool. It only logs the
 * device info the SDK passes and returns null.
 */
class DeviceInfoCallbackHandler implements InvocationHandler {

    final TopOnRewardAd outer;

    DeviceInfoCallbackHandler(TopOnRewardAd outer) {
        this.outer = outer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls with any other number of arguments log nothing, and every call returns null.
        if (args != null && args.length == 1) {
            Log.i("SWTaKuAdImp", "deviceInfo: " + args[0]);
        }
        return null;
    }
}
