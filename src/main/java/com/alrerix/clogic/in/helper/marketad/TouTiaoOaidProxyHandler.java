/*
 * Serves as the InvocationHandler of a dynamic proxy. When the proxied method is called with one
 * argument, it reads that argument's public "id" field as a String and stores it in the shared
 * oaid field of the given SWTouTiaoActionSDKReflect, then logs whether the value is empty.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class TouTiaoOaidProxyHandler implements InvocationHandler {
    final SWTouTiaoActionSDKReflect sdkReflect;

    TouTiaoOaidProxyHandler(SWTouTiaoActionSDKReflect sdkReflect) {
        this.sdkReflect = sdkReflect;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only single-argument calls are handled; every other call returns null without touching
        // oaid.
        if (args.length != 1) {
            return null;
        }

        Object currentOaidBean = args[0];
        Field field = currentOaidBean.getClass().getField("id");
        field.setAccessible(true);
        // getField finds only public fields, so the bean must expose a public id; a null id leaves
        // oaid null and logs the empty message.
        String currentOaidValue = (String) currentOaidBean.getClass().getField("id").get(currentOaidBean);
        this.sdkReflect.oaid = currentOaidValue;
        if (TextUtils.isEmpty(this.sdkReflect.oaid)) {
            Log.i("SWTouTiaoActionSDK", "invoke: currentOaidValue is empty");
        } else {
            Log.i("SWTouTiaoActionSDK", "invoke: currentOaidValue = " + this.sdkReflect.oaid);
        }
        return null;
    }
}
