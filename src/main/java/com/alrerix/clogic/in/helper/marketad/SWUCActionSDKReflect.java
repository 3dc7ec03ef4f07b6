/*
 * Drives the Gism SDK through reflection only for the ActionSDK callbacks and mirrors some events
 * as AdReportRequest objects on channel "uc" through NetworkManager. init builds a GismConfig
 * through its builder, calls GismSDK.init, and requests the OAID through a proxy callback.
 * activateApp only adds text to extendInfo; reportOnce sends that text once with type "0" and is
 * called from registerEvent and onLogin. registerEvent and payEvent build Gism events with
 * GismEventBuilder and pass them to GismSDK.onEvent. reportOnce, registerEvent and payEvent read
 * application, so init must first have received an Application or application is still null.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.adreport.AdReportRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWUCActionSDKReflect implements ActionSDK {

    private final String tag = "SWUCActionSDKReflect";
    private Application application;
    /**
     * Text describing the Gism calls made so far; it becomes the extend field of the one-time
     * report.
     */
    private String extendInfo = "";

    /**
     * Guards reportOnce so the activation report is sent at most once.
     */
    private boolean reported = false;

    /**
     * Package-visible; read only by reportOnce, which adds it to the report when it is non-empty.
     */
    String oaid = "";

    @Override
    public void init(Object obj) {
        Log.i(tag, "init: call");
        // Any other argument leaves application null and makes init do nothing.
        if (obj instanceof Application) {
            this.application = (Application) obj;

            // These three values are read before the try block; the ad id becomes the Gism app
            // channel.
            String ucAdAppId = MetaDataReader.getUcAdAppId(application.getApplicationContext());
            String ucAdAppName = MetaDataReader.getUcAdAppName(application.getApplicationContext());
            String okAdId = MetaDataReader.getAdId(application.getApplicationContext());

            try {
                Class<?> gismConfigClass = Class.forName("com.gism.sdk.GismConfig");
                Method newBuilder = gismConfigClass.getDeclaredMethod("newBuilder", Application.class);
                // newBuilder is static and takes the Application; the builder's setters are then
                // found with getDeclaredMethod on its runtime class, which sees only methods
                // declared by that exact class, not inherited ones.
                Object builderObject = newBuilder.invoke(null, application);

                Method appID = builderObject.getClass().getDeclaredMethod("appID", String.class);
                appID.invoke(builderObject, ucAdAppId);
                Method appName = builderObject.getClass().getDeclaredMethod("appName", String.class);
                appName.invoke(builderObject, ucAdAppName);
                Method appChannel = builderObject.getClass().getDeclaredMethod("appChannel", String.class);
                appChannel.invoke(builderObject, okAdId);

                Method build = builderObject.getClass().getDeclaredMethod("build");
                // The built object is the GismConfig that GismSDK.init is looked up to accept.
                Object builder = build.invoke(builderObject);

                Class<?> gismSDKClass = Class.forName("com.gism.sdk.GismSDK");
                Method init = gismSDKClass.getDeclaredMethod("init", gismConfigClass);
                init.invoke(null, builder);

                Class<?> onOaidGetCallback = Class.forName("com.gism.sdk.callback.onOaidGetCallback");
                InvocationHandler invocationHandler = new UcOaidProxyHandler(this);
                // The proxy implements onOaidGetCallback, and every call on it is routed to
                // UcOaidProxyHandler.invoke, which was given this object.
                Object oaidCallbackProxy = Proxy.newProxyInstance(SWUCActionSDKReflect.class.getClassLoader(), new Class[]{onOaidGetCallback}, invocationHandler);
                Method getOaid = gismSDKClass.getDeclaredMethod("getOaid", onOaidGetCallback);
                getOaid.invoke(null, oaidCallbackProxy);

                // Assigned only after the OAID request was made, so a failure at any earlier step
                // leaves extendInfo "".
                extendInfo = String.format("GismSDK.init(GismConfig.newBuilder(application).appID(ucAdAppId=%s).appName(ucAdAppName=%s).appChannel(okAdId=%s).build());",
                ucAdAppId,ucAdAppName,okAdId);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户激活
     */
    @Override
    public void activateApp(Activity act) {
        try {
            Log.i(tag, "activateApp: call");
            Class<?> gismSDKClass = Class.forName("com.gism.sdk.GismSDK");
            // onLaunchApp is a static, no-argument call.
            gismSDKClass.getDeclaredMethod("onLaunchApp").invoke(null);

            // Records the launch in extendInfo without sending anything; the text is sent later by
            // reportOnce, e.g. "GismSDK.init(...);" followed by a newline and
            // "GismSDK.onLaunchApp();".
            extendInfo = String.format("%s\nGismSDK.onLaunchApp();",extendInfo);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活信息只上报一次，若已拿到oaid则补充到信息里面
     */
    private synchronized void reportOnce() {
        // synchronized and the flag is set before sending, so at most one report with type "0"
        // goes out, even across threads or after a failed send.
        if (!reported) {
            reported = true;
            // Example: oaid "X" appends ", ucOaid=X"; an OAID that is still empty is left out.
            if (!TextUtils.isEmpty(oaid))
                extendInfo = String.format("%s, ucOaid=%s",extendInfo,oaid);

            AdReportRequest request2 = new AdReportRequest(application.getApplicationContext(), "uc",  "0",extendInfo);
            NetworkManager.send(request2,null, false);
        }
    }

    /**
     * 游戏启动
     */
    @Override
    public void startApp(Activity act) {
        // startApp, onResume, onPause and setUserId only log; nothing reaches the Gism SDK from
        // them.
        Log.i(tag, "startApp: call");
    }

    @Override
    public void registerEvent(Activity act) {
        // Runs before the register event, so a first registration sends the activation report
        // ahead of the register report ("1").
        reportOnce();

        try {
            Log.i(tag, "registerEvent:GismSDK onEvent onRegisterEvent ");
            Class<?> gismSDKClass = Class.forName("com.gism.sdk.GismSDK");
            Class<?> gismEventBuilderClass = Class.forName("com.gism.sdk.GismEventBuilder");
            Method onRegisterEvent = gismEventBuilderClass.getDeclaredMethod("onRegisterEvent");
            // onRegisterEvent is a static factory returning a builder; its setters are found with
            // getMethod, which also finds inherited public methods.
            Object onRegisterEventObject = onRegisterEvent.invoke(null);

            Method isRegisterSuccess = onRegisterEventObject.getClass().getMethod("isRegisterSuccess", boolean.class);
            isRegisterSuccess.invoke(onRegisterEventObject, true);
            Method registerType = onRegisterEventObject.getClass().getMethod("registerType", String.class);
            registerType.invoke(onRegisterEventObject, "register");
            Method build = onRegisterEventObject.getClass().getMethod("build");
            Object registerGismEventObject = build.invoke(onRegisterEventObject);

            Class<?> iGismEventClass = Class.forName("com.gism.sdk.event.IGismEvent");
            Method onEvent = gismSDKClass.getDeclaredMethod("onEvent", iGismEventClass);
            // onEvent is looked up with IGismEvent as its parameter type, so the built event is
            // passed as that interface.
            onEvent.invoke(null, registerGismEventObject);

            String extend = "GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(\"register\").build());";
            AdReportRequest adReportRequest = new AdReportRequest(application.getApplicationContext(), "uc", "1",extend);
            NetworkManager.send(adReportRequest,null, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payEvent(String price) {
        try {
            Log.i(tag, "payEvent: GismSDK onEvent onPayEvent , price -> " +price);

            // A null or empty price sends nothing to Gism and no mirrored report.
            if (!TextUtils.isEmpty(price)) {
                // The ad id is sent as the pay channel name, matching the app channel set in init.
                String okAdId = MetaDataReader.getAdId(application);

                Class<?> gismSDKClass = Class.forName("com.gism.sdk.GismSDK");

                Class<?> iGismEventClass = Class.forName("com.gism.sdk.event.IGismEvent");
                Class<?> gismEventBuilderClass = Class.forName("com.gism.sdk.GismEventBuilder");
                Method onPayEvent = gismEventBuilderClass.getDeclaredMethod("onPayEvent");
                Object onPayEventObject = onPayEvent.invoke(null);

                Method isPaySuccess = onPayEventObject.getClass().getMethod("isPaySuccess",boolean.class);
                isPaySuccess.invoke(onPayEventObject, true);

                Method payAmount = onPayEventObject.getClass().getMethod("payAmount",float.class);
                // Float.parseFloat("12.5") gives 12.5f; a non-numeric price throws
                // NumberFormatException, which is not among the caught types and reaches the
                // caller.
                payAmount.invoke(onPayEventObject, Float.parseFloat(price));

                Method payChannelName = onPayEventObject.getClass().getMethod("payChannelName",String.class);
                payChannelName.invoke(onPayEventObject, okAdId);

                Method build = onPayEventObject.getClass().getMethod("build");
                Object PayGismEventObject = build.invoke(onPayEventObject);

                Method onEvent = gismSDKClass.getDeclaredMethod("onEvent", iGismEventClass);
                onEvent.invoke(null, PayGismEventObject);

                String extend = String.format("GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(value=%s).payChannelName(okAdId=%s).build());",
                price,okAdId);
                // The mirrored report has type "2" and shows the raw price string, not the parsed
                // float.
                AdReportRequest adReportRequest = new AdReportRequest(application.getApplicationContext(), "uc",  "2", extend);
                NetworkManager.send(adReportRequest,null, false);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity act) {
        Log.i(tag, "onResume: call");
    }

    @Override
    public void onPause(Activity act) {
        Log.i(tag, "onPause: call");
    }

    @Override
    public void onDestroy(Activity act) {
        try {
            Class<?> gismSDKClass = Class.forName("com.gism.sdk.GismSDK");
            // onExitApp is a static, no-argument Gism call made when the activity is destroyed.
            gismSDKClass.getDeclaredMethod("onExitApp").invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserId(String user) {
        // The user value is not forwarded anywhere.
        Log.i(tag, "setUserUniqueID: call");
    }

    @Override
    public void onLogin(Activity act) {
        // Login sends only the one-time activation report; there is no separate login event for
        // Gism.
        reportOnce();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
