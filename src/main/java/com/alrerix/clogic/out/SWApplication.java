/*
 * Application subclass that sets up the SDK runtime and picks an ad attribution SDK from manifest
 * metadata. Android calls attachBaseContext first: it stores the base context and, when SW_CPS_SDK
 * metadata is present, registers a task with SessionManager that forwards that context to the CPS
 * SDK. onCreate then initialises logging, the database and the dispatcher, publishes the
 * dispatcher and context to SWAppDelegate, chooses one ActionSDK implementation by name and
 * registers further deferred tasks with SessionManager. The Runnable classes in this package call
 * back into the package-private channelInit, cpsOnCreate and cpsAttachBaseContext.
 */
package com.alrerix.clogic.out;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.CrashReporter;
import com.alrerix.clogic.in.SdkDispatcher2;
import com.alrerix.clogic.in.helper.marketad.ActionSDK;
import com.alrerix.clogic.in.helper.marketad.SWBaiDuActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWGDTActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWKuaiShouActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWTouTiaoActionSDKReflect;
import com.alrerix.clogic.in.helper.marketad.SWUCActionSDKReflect;
import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.ralvotor.sdk.YQApplication;

public class SWApplication extends YQApplication {
    @SuppressLint("StaticFieldLeak")
    public static SdkDispatcher2 sdkDispatcher;
    /**
     * Stays null when the ad SDK name is empty or matches none of the five known names;
     * channelInit then does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public static ActionSDK commonAdApi;

    /**
     * Holds the raw base context from attachBaseContext, whereas SWAppDelegate.context holds the
     * application context set in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkLog.initDebugFlag(this);
        SWDatabaseManager.getInstance().init(this);
        // Built from the application context and shared through SWAppDelegate on the next lines,
        // so both static fields point to one dispatcher.
        sdkDispatcher = new SdkDispatcher2(getApplicationContext());

        SWAppDelegate.context = getApplicationContext();
        SWAppDelegate.sdkDispatcher = sdkDispatcher;

        // Example: metadata naming SWGDTActionSDK selects SWGDTActionSDKReflect; a non-empty name
        // matching no branch leaves commonAdApi null, so no ad callback is registered.
        String cpsSdkName = MetaDataReader.getAdSdkName(this);
        if(!TextUtils.isEmpty(cpsSdkName)) {
            if("SWTouTiaoActionSDK".equals(cpsSdkName)) {
                commonAdApi = new SWTouTiaoActionSDKReflect();
            } else if("SWKuaiShouActionSDK".equals(cpsSdkName)) {
                commonAdApi = new SWKuaiShouActionSDKReflect();
            } else if("SWGDTActionSDK".equals(cpsSdkName)) {
                commonAdApi = new SWGDTActionSDKReflect();
            } else if("SWUCActionSDK".equals(cpsSdkName)) {
                commonAdApi = new SWUCActionSDKReflect();
            } else if("SWBaiDuActionSDK".equals(cpsSdkName)) {
                commonAdApi = new SWBaiDuActionSDKReflect();
            }
            if(commonAdApi != null) {
                // Baidu is initialised immediately; every other SDK is initialised only when the
                // registered AdInitRunnable runs, and that runnable skips Baidu to avoid a second
                // init.
                if("SWBaiDuActionSDK".equals(cpsSdkName)) {
                    channelInit();
                }
                Log.i("xqx-test", "onCreate: setCallback");
                SessionManager.getInstance().setCallbackRunnable(new AdInitRunnable(this, cpsSdkName));
            }
        } else {
            // With no ad SDK name, a deferred device-identifier registration is set only when
            // SW_CP_ID equals the single value compared below.
            String cpId = MetaDataReader.getMetaData(getApplicationContext(), "SW_CP_ID");
            if("10053".equals(cpId)) {
                Log.i("xqx-test", "10053: setCallback");
                SessionManager.getInstance().setCallbackRunnable(new RegisterRunnable(this));
            }
        }

        // Checked independently of the ad SDK branches, so a CPS SDK can be set up alongside any
        // ad SDK or none.
        String cpsImpClassName = MetaDataReader.getMetaData(getApplicationContext(), "SW_CPS_SDK");

        if(!TextUtils.isEmpty(cpsImpClassName)) {
            SessionManager.getInstance().setCpsOnCreateRunnable(new CpsOnCreateRunnable(this));
        }
    }


    /**
     * Depends on CpsSdkLoader already having a target SDK; invoked from CpsOnCreateRunnable.
     */
    final void cpsOnCreate() {
        CpsSdkLoader.getTargetSdk().onCreate2(this);
    }

    /**
     * The null check turns this into a no-op when no known ad SDK was selected in onCreate.
     */
    final void channelInit() {
        Log.i("xqx-test", "SWApplication channelInit");
        if(commonAdApi != null) {
            commonAdApi.init(this);
        }
    }

    /**
     * Scans running app processes for the current pid and returns the matching name; it returns
     * null when nothing matches or when any exception is thrown, for example if
     * getRunningAppProcesses returns null.
     */
    public static String getProcessName(Context context) {
        SdkLog.logDebug("开始获取进程数据");
        String curProcessName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // The loop does not stop at the first match, so if several entries share the pid the
            // last one wins.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                SdkLog.logDebug("开始获取进程数据111111111111");
                if (appProcess.pid == pid) {
                    curProcessName = appProcess.processName;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return curProcessName;
    }

    /**
     * Runs before onCreate, so the CPS attach task is registered with SessionManager ahead of the
     * CPS onCreate task.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        context = base;
        CrashReporter.postLooperGuard();

        String cpsImpClassName = MetaDataReader.getMetaData(base, "SW_CPS_SDK");
        if(!TextUtils.isEmpty(cpsImpClassName)) {
            SessionManager.getInstance().setCpsAttachBaseContextRunnable(new CpsAttachRunnable(this, base));
        }
    }

    /**
     * Passes both this application and the given context to the CPS SDK; CpsAttachRunnable
     * supplies the base context captured in attachBaseContext.
     */
    final void cpsAttachBaseContext(Context context) {
        CpsSdkLoader.getTargetSdk().attachBaseContext(this, context);
    }

}
