/*
 * Handles calls on the IGetter proxy from getOaid by method name, returning null for every call.
 * On completion it stores the OAID, calls releaseResources and notifies the callback; on error it
 * starts the fallback lookup, handing itself to a CleanupCallback so the final result still
 * reaches the same callback.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SpUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class OaidProxyHandler implements InvocationHandler {

    final Context context;
    final ICallback callback;

    OaidProxyHandler(Context context, ICallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        String methodName = method.getName();

        if ("onOAIDGetComplete".equals(methodName)) {

            // The first argument is cast to String as the OAID and stored without an empty check.
            String oaid = (String) args[0];
            Log.i("xqx-test", "invoke: onOAIDGetComplete = " + oaid);

            SpUtils.setOaid(context, oaid);
            DeviceIdentifierHelper.releaseResources(context);

            ICallback callback = this.callback;
            if (null != callback) {
                callback.onPositive(oaid);
            }
        } else if ("onOAIDGetError".equals(methodName)) {
            // Handle onOAIDGetError

            Log.i("xqx-test", "onOAIDGetError: 获取OAID/AAID失败 ");

            DeviceIdentifierHelper.getOaidViaSimpleHandler(context, new CleanupCallback(this));
        }

        return null;
    }



}
