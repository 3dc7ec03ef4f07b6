/*
 * Drives the OAID lookup through reflection on the DeviceIdentifier, DeviceID and IGetter classes,
 * and only prints a stack trace when they are absent. registerApplication must succeed first:
 * while the static registered flag is false, isOaidSupported and getOaid only call
 * releaseResources. getOaid hands an IGetter proxy backed by OaidProxyHandler to getOAID, and on
 * error that handler retries through getOaidViaSimpleHandler. Exceptions from reflection are
 * caught and printed instead of thrown.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ActivateFlagHelper;

import java.lang.reflect.Proxy;

public class DeviceIdentifierHelper {

    /**
     * Set only after register was invoked without an exception; it is never reset, so a later
     * failed call leaves it true.
     */
    private static boolean registered = false;

    public static void registerApplication(Object application) {
        if (null != application) {
            // A non-null object that is not an Application is ignored without logging.
            if (application instanceof Application) {
                try {
                    Application app = (Application) application;
                    Class<?> deviceIdentifierClz = Class.forName("com.github.gzuliyujiang.oaid.DeviceIdentifier");
                    deviceIdentifierClz.getDeclaredMethod("register", Application.class).invoke(null, app);
                    Log.i("xqx-test", "DeviceIdentifierHelper: register ");
                    registered = true;
                } catch (Exception e) {
                    Log.i("xqx-test", "DeviceIdentifierHelper: no DeviceIdentifier ");
                    e.printStackTrace();
                }


            }
        } else {
            Log.i("xqx-test", "DeviceIdentifierHelper: application = null ");
        }
    }

    public static boolean isOaidSupported(Context context) {

        if (!registered) {
            releaseResources(context);
            return false;
        }

        try {
            Class<?> deviceIDClz = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Boolean supportedOAID = (Boolean) deviceIDClz.getDeclaredMethod("supportedOAID", Context.class).invoke(null, context);
            Log.i("xqx-test", "DeviceIdentifierHelper: supportedOAID ");

            // If supportedOAID returns null, unboxing throws a NullPointerException, which is
            // caught below so false is returned.
            return supportedOAID;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void getOaid(Context context, ICallback<String> iCallback) {
        if (!registered) {
            releaseResources(context);
            return;
        }

        try {
            Log.i("xqx-test", "DeviceIdentifierHelper: getOAID ");

            Class<?> deviceIDClz = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Class<?> iGetterClz = Class.forName("com.github.gzuliyujiang.oaid.IGetter");

            // The proxy is defined in the context's class loader and implements only IGetter,
            // whose calls OaidProxyHandler dispatches by method name.
            Object proxyInstance = Proxy.newProxyInstance(context.getClassLoader(),
                    new Class[]{iGetterClz}, new OaidProxyHandler(context, iCallback));

            deviceIDClz.getDeclaredMethod("getOAID", Context.class, iGetterClz).invoke(null, context, proxyInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reached from OaidProxyHandler's error path, so the registered check already passed when the
     * first lookup began.
     */
    static void getOaidViaSimpleHandler(Context context, ICallback<String> iCallback) {
        try {
            Log.i("xqx-test", "DeviceIdentifierHelper: getOAID2 ");

            Class<?> deviceIDClz = Class.forName("com.github.gzuliyujiang.oaid.DeviceID");
            Class<?> iGetterClz = Class.forName("com.github.gzuliyujiang.oaid.IGetter");

            Object proxyInstance = Proxy.newProxyInstance(context.getClassLoader(),
                    new Class[]{iGetterClz}, new SimpleOaidProxyHandler(context, iCallback));

            deviceIDClz.getDeclaredMethod("getOAID", Context.class, iGetterClz).invoke(null, context, proxyInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void releaseResources(Context context) {
        ActivateFlagHelper.ensureActivated(context);
    }


}
