/*
 * Connects the ActionSDK callbacks to the ByteDance AppLog, BDConvert and GameReportHelper classes
 * through reflection only, so nothing here links to them at compile time; a missing class or
 * method is printed and swallowed. init builds an InitConfig from values read by MetaDataReader,
 * starts BDConvert and AppLog, and registers an OAID observer proxy. Each event method fires the
 * vendor call and then mirrors it as an AdReportRequest on channel "jrtt" through NetworkManager.
 * extendInfo gathers text describing the calls made so far, and reportOnce sends it a single time
 * with type "0"; activateApp, startApp, registerEvent and onLogin each call reportOnce, and
 * whichever runs first sends it.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.adreport.AdReportRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

/**
 * Description: 头条广告接入
 */
public class SWTouTiaoActionSDKReflect implements ActionSDK {

    private final String tag = "SWTouTiaoActionSDK";

    /**
     * Starts as SWApplication.context and is replaced by the application context in init, so
     * reportOnce, payEvent and callEvent still have a context if init never gets an Application.
     */
    private Context context = SWApplication.context;

    private Application application;

    /**
     * Text describing the calls made so far; it becomes the extend field of the one-time
     * activation report.
     */
    private String extendInfo = "";

    /**
     * Guards reportOnce; once it is true no further activation report is sent.
     */
    private boolean reported = false;

    /**
     * Package-visible, so it can be written from outside the class; it is read only in reportOnce.
     */
    String oaid = "";

    @Override
    public void init(Object obj) {
        Log.i(tag, "TouTiaoActionSDKReflect init: ......");

        // Anything other than an Application makes init do nothing: context stays as it was and
        // extendInfo stays "".
        if (obj instanceof Application) {
            application = (Application) obj;
            if (application != null)
                context = application.getApplicationContext();

            Log.i(tag, "TouTiaoActionSDKReflect init is called");
            // A failure at any step skips all later steps, and because extendInfo is only assigned
            // at the end, a partial init leaves it "".
            try {
                Class<?> initConfigClass = Class.forName("com.bytedance.applog.InitConfig");
                String ttAdId = MetaDataReader.getAdId(context);
                String ttPlatform = MetaDataReader.getPlatform(context);
                // Joins platform and ad id with an underscore, e.g. platform "p1" and ad id "42"
                // give "p1_42"; a null value is formatted as "null", giving "null_42".
                String channel = String.format("%s_%s",ttPlatform,ttAdId);

                String appId = MetaDataReader.getTouTiaoAppId(context);

                Log.i(tag, String.format("toutiao_appId = %s ，toutiao_channel = %s",appId,channel));

                // The constructor is matched by its exact (String, String) parameter types and
                // receives appId and channel in that order.
                Object initConfigInstance = initConfigClass.getConstructor(String.class, String.class).newInstance(appId, channel);
                Method setUriConfig = initConfigClass.getMethod("setUriConfig", int.class);
                setUriConfig.invoke(initConfigInstance, 0); // 设置 uriConfig
                Method setEnablePlay = initConfigClass.getMethod("setEnablePlay", boolean.class);
                setEnablePlay.invoke(initConfigInstance, true); // 启用 play
                Method setImeiEnable = initConfigClass.getMethod("setImeiEnable", boolean.class);
                setImeiEnable.invoke(initConfigInstance, false); // 禁用 imei
                Method setAutoTrackEnabled = initConfigClass.getMethod("setAutoTrackEnabled", boolean.class);
                setAutoTrackEnabled.invoke(initConfigInstance, true);
                Method setLogEnable = initConfigClass.getMethod("setLogEnable", boolean.class);
                setLogEnable.invoke(initConfigInstance, true);
                Method setMacEnable = initConfigClass.getMethod("setMacEnable", boolean.class);
                setMacEnable.invoke(initConfigInstance, false);
                Method setAndroidIdEnable = initConfigClass.getMethod("setAndroidIdEnabled", boolean.class);
                setAndroidIdEnable.invoke(initConfigInstance, false);

                Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
                Method setEncryptAndCompress = appLogClass.getDeclaredMethod("setEncryptAndCompress", boolean.class);
                // A null receiver means the method is invoked as a static method of AppLog.
                setEncryptAndCompress.invoke(null, true);

                // 初始化 BDConvert
                Class<?> bdConvertClz = Class.forName("com.bytedance.ads.convert.BDConvert");
                // getInstance is called with a null receiver, so BDConvert is reached through a
                // static accessor.
                Method getInstance = bdConvertClz.getDeclaredMethod("getInstance");
                Object bdConvertObj = getInstance.invoke(null);
                Class<?> iAppLogInstanceClz = Class.forName("com.bytedance.applog.IAppLogInstance");
                Method getInstance2 = appLogClass.getDeclaredMethod("getInstance");
                Object iAppLogInstanceObj = getInstance2.invoke(null);
                Method init = bdConvertClz.getMethod("init", Context.class, iAppLogInstanceClz);
                // BDConvert.init is looked up with IAppLogInstance as its second parameter type,
                // so the object returned by AppLog.getInstance is passed as that interface; this
                // happens before AppLog.init below receives the config.
                init.invoke(bdConvertObj, context, iAppLogInstanceObj);

                // 调用 AppLog.init 方法进行初始化
                Method init2 = appLogClass.getDeclaredMethod("init", Context.class, initConfigClass);
                init2.invoke(null, context, initConfigInstance);

                Class IOaidObserverClass = Class.forName("com.bytedance.applog.IOaidObserver");
                InvocationHandler invocationHandler = new TouTiaoOaidProxyHandler(this);
                // The proxy implements IOaidObserver, and every call on it is routed to
                // TouTiaoOaidProxyHandler.invoke, which was given this object.
                Object callbackHandler = Proxy.newProxyInstance(
                    SWTouTiaoActionSDKReflect.class.getClassLoader(),
                    new Class[]{IOaidObserverClass},
                    invocationHandler);

                Method setOaidObserver = appLogClass.getDeclaredMethod("setOaidObserver", IOaidObserverClass);
                // setOaidObserver is invoked on an AppLog object made with its no-arg constructor
                // rather than with a null receiver; if that constructor is inaccessible or fails,
                // the exception is printed by the catch blocks below.
                Object appLogObject = appLogClass.newInstance();
                setOaidObserver.invoke(appLogObject, callbackHandler);

                // Assigns rather than appends, so a second successful init replaces any text
                // gathered before it.
                extendInfo = String.format("AppLog.init(context, config=InitConfig(appId=%s, channel=%s));",appId,channel);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.i(tag, "TouTiaoActionSDKReflect there is no com.bytedance.applog.InitConfig exist");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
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
            Log.i(tag, "TouTiaoActionSDKReflect activateApp is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // Uses the single-String overload of onEventV3, invoked statically, with the event
            // name "active_app".
            appLogClass.getDeclaredMethod("onEventV3", String.class).invoke(null, "active_app");

            // After init and this call, extendInfo reads "AppLog.init(context,
            // config=InitConfig(appId=A, channel=p1_42));" followed by a newline and
            // "AppLog.onEventV3("active_app");".
            extendInfo = String.format("%s\nAppLog.onEventV3(\"active_app\");",extendInfo);
            // Text appended after the first reportOnce call is never sent, since reportOnce sends
            // only once.
            reportOnce();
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
     * 游戏启动
     */
    @Override
    public void startApp(Activity act) {
        try {
            Log.i(tag, "TouTiaoActionSDKReflect startApp is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // Sends the event name "startApp" through the same single-String onEventV3 overload
            // used by activateApp.
            appLogClass.getDeclaredMethod("onEventV3", String.class).invoke(null, "startApp");

            extendInfo = String.format("%s\nAppLog.onEventV3(\"active_app\");",extendInfo);
            reportOnce();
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
    public void registerEvent(Activity act) {
        // Called before the register event, so when registration comes first the activation report
        // ("0") is sent ahead of the register report ("1").
        reportOnce();

        try {
            Log.i(tag, "TouTiaoActionSDKReflect registerEvent is called");
            Class<?> gameReportHelperClass = Class.forName("com.bytedance.applog.game.GameReportHelper");

            // 用户注册，注册成功传true
            gameReportHelperClass.getDeclaredMethod("onEventRegister", String.class, boolean.class).invoke(null,  "lorvovo",true);

            String extend = "GameReportHelper.onEventRegister(\"lorvovo\", true)";
            // act must not be null: its getApplicationContext call is not covered by the caught
            // exception types.
            AdReportRequest adReportRequest = new AdReportRequest(act.getApplicationContext(), "jrtt", "1" ,extend);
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

    /**
     * 激活信息只上报一次，若已拿到oaid则补充到信息里面
     */
    private synchronized void reportOnce() {
        // synchronized with the flag check and set together, so two threads cannot both send; the
        // flag is set before sending, so a failed send is not repeated.
        if (!reported) {
            reported = true;
            // The OAID is added only if it is already non-empty at this moment, e.g. oaid "X"
            // appends ", ttOaid=X" to the text.
            if (!TextUtils.isEmpty(oaid))
                extendInfo = String.format("%s, ttOaid=%s",extendInfo,oaid);

            // Type "0" marks this one-time report; registerEvent uses "1" and payEvent uses "2".
            AdReportRequest request2 = new AdReportRequest(context, "jrtt", "0",extendInfo);
            NetworkManager.send(request2,null, false);
        }
    }

    @Override
    public void payEvent(String price) {
        try {
            Log.i(tag, "TouTiaoActionSDKReflect payEvent is called");

            // Price parsing: "30" gives 30; null, "", "abc" or "12.5" leave value at 0, because
            // parse failures are caught and printed.
            int value = 0;

            try {
                if (!TextUtils.isEmpty(price))
                    value = Integer.parseInt(price);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The purchase call below is looked up by its full eight-parameter signature, with the
            // parsed amount as the final int.
            Class<?> gameReportHelperClass = Class.forName("com.bytedance.applog.game.GameReportHelper");

            // 上报充值事件，金额为解析后的价格
            gameReportHelperClass.getDeclaredMethod("onEventPurchase",String.class, String.class, String.class, int.class, String.class, String.class, boolean.class, int.class)
                    .invoke(null,"","","",1,"","¥",true,value);

            // The mirrored report carries the parsed int, e.g. value=30 for "30" and value=0 for
            // an unparsable price.
            String extend = String.format("GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, value=%s);",value);
            AdReportRequest adReportRequest = new AdReportRequest(context, "jrtt", "2" ,extend);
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
    public void onResume(Activity act) {
        try {
            Log.i(tag, "onResume is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // The Activity itself is passed as the Context parameter of the static
            // AppLog.onResume.
            appLogClass.getDeclaredMethod("onResume",Context.class).invoke(null, act);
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
    public void onPause(Activity act) {
        try {
            Log.i(tag, "onPause is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            appLogClass.getDeclaredMethod("onPause",Context.class).invoke(null, act);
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
     * Nothing is forwarded to AppLog on destroy; onRequestPermissionsResult below is empty as
     * well.
     */
    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void setUserId(String user) {
        try {
            Log.i(tag, "setUserUniqueID is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // The user value, null included, is handed unchanged to the static setUserUniqueID.
            appLogClass.getDeclaredMethod("setUserUniqueID", String.class).invoke(null, user);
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
    public void onLogin(Activity act) {
        // A login that arrives before any other trigger sends the activation report first.
        reportOnce();

        // An empty object, so the mirrored text reads AppLog.onEventV3("log_in", {});.
        JSONObject jsonObject = new JSONObject();
        callEvent("log_in",jsonObject);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 通过反射调用 AppLog.onEventV3 并上报
     */
    private void callEvent(String eventName, JSONObject params) {
        try {
            Log.i(tag, "TouTiaoActionSDKReflect callEvent "+eventName+" is called");
            Class<?> appLogClass = Class.forName("com.bytedance.applog.AppLog");
            // Uses the two-parameter (String, JSONObject) overload of onEventV3, invoked
            // statically.
            appLogClass.getDeclaredMethod("onEventV3", String.class,JSONObject.class).invoke(null, eventName, params);

            String extend = String.format("AppLog.onEventV3(\"%s\", %s);",eventName,params.toString());
            // Unlike the fixed codes "0", "1" and "2", the event name itself is the report type,
            // e.g. "log_in".
            AdReportRequest adReportRequest = new AdReportRequest(context, "jrtt", eventName ,extend);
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
}
