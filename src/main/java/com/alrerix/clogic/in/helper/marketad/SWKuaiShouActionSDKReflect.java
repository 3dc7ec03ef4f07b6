/*
 * Drives the TurboAgent SDK entirely by reflection from the ActionSDK lifecycle callbacks, and
 * reports init, register and pay events through AdReportRequest sent by NetworkManager. init,
 * given an Application, registers an OAID listener built as a dynamic proxy, then builds a
 * TurboConfig from MetaDataReader values and calls TurboAgent.init; activateApp retries that
 * initialisation while turboInitialized is false. Whichever of registerEvent or onLogin runs first
 * sends the init record, with the stored oaid appended when non-empty. payEvent relies on
 * activateApp having stored an Activity, and onDestroy unregisters the OAID listener. Missing SDK
 * classes or methods only print stack traces.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.adreport.AdReportRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Description:快手的反射类
 */
public class SWKuaiShouActionSDKReflect  implements ActionSDK {
    /**
     * Stored by activateApp and used by payEvent for its application context; null until
     * activateApp has run.
     */
    private Activity activity;
    private Application application;

    private final String logTag = SWKuaiShouActionSDKReflect.class.getSimpleName();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 针对初始化的广告上报
     */
    private boolean initReported = false;

    /**
     * 初始化广告上报数据描述
     */
    private String initDescription = "";

    /**
     * Package-private and not assigned by any method in this class; reportInitOnce appends it to
     * the init description when it is non-empty.
     */
    String oaid = "";

    /**
     * 快手Sdk是否初始化
     */
    private boolean turboInitialized = false;


    @Override
    public void init(Object object) {
        // Only an Application is accepted; any other argument skips listener registration and SDK
        // init but still reaches the log line below.
        if(object instanceof Application){
            application = (Application) object;

            try {
                Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
                Class<?> listenerClass = Class.forName("com.kwai.monitor.log.OAIDListener");
                // The OAIDListener interface is known only by name at runtime, so
                // java.lang.reflect.Proxy implements it and routes its calls to an
                // OaidInvocationHandler that is given this instance.
                Object listener = Proxy.newProxyInstance(SWKuaiShouActionSDKReflect.class.getClassLoader(), new Class[]{listenerClass}, new OaidInvocationHandler(this));
                Method registerOAIDListenerMethod = taClass.getDeclaredMethod("registerOAIDListener",Context.class,listenerClass);
                // The listener is registered before TurboAgent.init is attempted.
                registerOAIDListenerMethod.invoke(null, application.getApplicationContext(), listener);

                // If any reflective step above throws, control jumps to a catch and initTurboAgent
                // is not called here; activateApp tries again later.
                if(!turboInitialized){
                    //快手sdk没有成功初始化时，采用重新初始化方式
                    initTurboAgent(application.getApplicationContext(),taClass);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        Log.i(logTag,"init: call");
    }

    /**
     * Locks on this, the same monitor reportInitOnce uses, and does nothing for a null context.
     * Each setter is invoked on the one builder object with its return value ignored, then build()
     * yields the config passed to the static TurboAgent.init. initDescription and turboInitialized
     * change only after that call returns normally, so a failure at any step leaves both unchanged
     * and a later activateApp retries.
     */
    private void initTurboAgent(Context context,Class<?> taClass){
        synchronized (this) {
            if(context != null){
                String ksAppId = null,ksAppName = null,okAdId = null;
                // Debug mode is always enabled, and the description below records it as the fixed
                // text true.
                boolean bEnableDebug = true;

                try {
                    ksAppId = MetaDataReader.getKsAppId(context);
                    ksAppName = MetaDataReader.getKsAppName(context);
                    okAdId = MetaDataReader.getAdId(context);
                    Class<?> ksTurboConfigClass = Class.forName("com.kwai.monitor.log.TurboConfig");
                    // The builder is a nested class, so its binary name joins the outer and inner
                    // names with $ rather than a dot.
                    Class<?> ksTurboConfigBuilderClass = Class.forName("com.kwai.monitor.log.TurboConfig$TurboConfigBuilder");

                    Method createMethod = ksTurboConfigBuilderClass.getDeclaredMethod("create",Context.class);
                    Object ksTurboConfigBuilderObject = createMethod.invoke(null,context);
                    // getMethod on the runtime class finds public methods, inherited ones
                    // included, whereas the static SDK calls are looked up with getDeclaredMethod.
                    Method setAppIdMethod = ksTurboConfigBuilderObject.getClass().getMethod("setAppId",String.class);
                    setAppIdMethod.invoke(ksTurboConfigBuilderObject, ksAppId);
                    Method setAppNameMethod = ksTurboConfigBuilderObject.getClass().getMethod("setAppName",String.class);
                    setAppNameMethod.invoke(ksTurboConfigBuilderObject, ksAppName);
                    Method setAppChannelMethod = ksTurboConfigBuilderObject.getClass().getMethod("setAppChannel",String.class);
                    // The value from MetaDataReader.getAdId becomes the SDK's app channel.
                    setAppChannelMethod.invoke(ksTurboConfigBuilderObject, okAdId);
                    Method setEnableDebugMethod = ksTurboConfigBuilderObject.getClass().getMethod("setEnableDebug",boolean.class);
                    setEnableDebugMethod.invoke(ksTurboConfigBuilderObject, bEnableDebug);
                    Method buildMethod = ksTurboConfigBuilderObject.getClass().getMethod("build");
                    Object turboConfigObject =  buildMethod.invoke(ksTurboConfigBuilderObject);
                    Method initMethod = taClass.getDeclaredMethod("init",ksTurboConfigClass);
                    initMethod.invoke(null,turboConfigObject);
                    // Text form of the call with the actual values filled in, later sent as the
                    // init report's description.
                    initDescription = String.format("TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)\n" +
                            ".setAppId(ksAppId=%s)\n" +
                            ".setAppName(ksAppName=%s)\n" +
                            ".setAppChannel(okAdId=%s)\n" +
                            ".setEnableDebug(true)\n" +
                            ".build());",ksAppId, ksAppName, okAdId);
                    Log.i(logTag,"kuaiShouRealInit call done");

                    turboInitialized = true;

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void activateApp(Activity ctx) {
        activity = ctx;
        Log.i(logTag,"activateApp: call ");

        // Retries only while the flag is false, so after one success this is skipped; only
        // ClassNotFoundException needs catching here because initTurboAgent catches its own
        // failures.
        if(!turboInitialized){//快手sdk没有成功初始化时，采用重新初始化方式
            try {
                Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
                initTurboAgent(ctx.getApplicationContext(),taClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startApp(Activity act) {
        try {
            Log.i(logTag,"startApp: call");
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // Called on every startApp with no guard against repeats.
            Method onAppActiveMethod = taClass.getDeclaredMethod("onAppActive");
            onAppActiveMethod.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Synchronized on this and guarded by initReported, so at most one init report (type "0") is
     * sent per instance. The oaid suffix is written into initDescription itself: description D
     * with oaid abc becomes "D, kuaiShouOaid=abc", and with an empty oaid the description is sent
     * unchanged.
     */
    private synchronized void reportInitOnce(Activity activity){
        if(!initReported){
            initReported = true;

            if(!TextUtils.isEmpty(oaid)){
                initDescription = String.format("%s, kuaiShouOaid=%s",initDescription,oaid);
            }
            AdReportRequest request = new AdReportRequest(activity.getApplicationContext(), "kuaishou", "0",initDescription);
            NetworkManager.send(request,null,false);
        }
    }

    @Override
    public void registerEvent(Activity act) {
        // Placed before onRegister so the init record goes out ahead of the register record; does
        // nothing if onLogin already sent it.
        reportInitOnce(act);//检查是否上报初始化

        try {
            Log.i(logTag,"registerEvent: TurboAgent.onRegister()");
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method onRegisterMethod = taClass.getDeclaredMethod("onRegister");
            onRegisterMethod.invoke(null);
            //拉起广告上报
            String extendData = "TurboAgent.onRegister();";
            // Reached only if onRegister returned normally; type "1" marks a register event.
            AdReportRequest request = new AdReportRequest(act.getApplicationContext(), "kuaishou", "1",extendData);
            NetworkManager.send(request,null,false);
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
    public void payEvent(String money) {
        try {
            Log.i(logTag,"payEvent: TurboAgent.onPay , price -> "+ money);
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // Parsed before the SDK method lookup, so a non-numeric or null money string lands in
            // the final catch and nothing is sent to the SDK or reported. Unlike the GDTAction
            // payEvent, the amount is passed unscaled.
            double moneyDouble = Double.parseDouble(money);
            Method onPayMethod = taClass.getDeclaredMethod("onPay",double.class);
            onPayMethod.invoke(null,moneyDouble);
            // The double is turned into text by concatenation, so "6" is described as
            // TurboAgent.onPay(value=6.0);.
            String extendData = String.format("TurboAgent.onPay(value=%s);",moneyDouble + "");
            // Needs the activity stored by activateApp; type "2" marks a payment.
            AdReportRequest request = new AdReportRequest(activity.getApplicationContext(), "kuaishou", "2",extendData);
            NetworkManager.send(request,null,false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity act) {
        try {
            Log.i(logTag,"onResume: TurboAgent.onPageResume()");
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // Hands the resumed Activity to the SDK's static onPageResume, paired with onPagePause
            // in onPause below.
            Method aONMethod = taClass.getDeclaredMethod("onPageResume", Activity.class);
            aONMethod.invoke(null,act);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity act) {
        try {
            Log.i(logTag,"onPause: TurboAgent.onPagePause()");
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method onPagePauseMethod = taClass.getDeclaredMethod("onPagePause",Activity.class);
            onPagePauseMethod.invoke(null,act);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity act) {
        try {
            Class<?> taClass = Class.forName("com.kwai.monitor.log.TurboAgent");
            // Removes the OAID listener that init registered; a new listener is only registered by
            // calling init again.
            Method unRegisterOAIDListenerMethod = taClass.getDeclaredMethod("unRegisterOAIDListener");
            unRegisterOAIDListenerMethod.invoke(null);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserId(String userId) {
        // Only logs; the user ID is neither forwarded nor stored.
        Log.i(logTag,"setUserUniqueID: call");
    }

    @Override
    public void onLogin(Activity activity) {
        // Sends the once-only init report using this activity's application context.
        reportInitOnce(activity);
    }

}
