/*
 * Handles calls on the IGetter proxy from the fallback lookup, matching on method name and
 * returning null for every call. Unlike OaidProxyHandler it never retries or calls
 * releaseResources: completion stores the OAID and passes it on, and an error passes an empty
 * Bundle to the callback.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SpUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SimpleOaidProxyHandler implements InvocationHandler {

    final Context context;
    final ICallback callback;

    SimpleOaidProxyHandler(Context context, ICallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        String methodName = method.getName();

        if ("onOAIDGetComplete".equals(methodName)) {

            String oaid = (String) args[0];
            Log.i("xqx-test", "invoke: onOAIDGetComplete2 = " + oaid);

            SpUtils.setOaid(context, oaid);

            // A null callback is allowed; the OAID has already been stored before this check.
            ICallback callback = this.callback;
            if (null != callback) {
                callback.onPositive(oaid);
            }

        } else if ("onOAIDGetError".equals(methodName)) {
            // Handle onOAIDGetError
            Log.i("xqx-test", "onOAIDGetError2: 获取OAID/AAID失败 ");

            ICallback callback = this.callback;
            if (null != callback) {
                callback.onNegative(new Bundle());
            }
        }

        return null;
    }


}
