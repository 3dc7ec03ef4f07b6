/*
 * Forwards app lifecycle and conversion events to the BaiduAction class, looking up each static
 * method by name through reflection, so the code compiles without that library. init must run
 * first with an Application: it stores the application, configures the SDK from manifest metadata
 * and builds the init description. The first register or login call sends that description once as
 * report code "0". Register then sends code "1" and a non-zero purchase sends code "2" through
 * NetworkManager, each tagged "baidufeed". Reflection failures are printed and swallowed, so a
 * missing SDK class skips both the SDK call and the report that follows it.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad conversion events to the Baidu action SDK, which is reached only through reflection.
 **/
public class SWBaiDuActionSDKReflect implements ActionSDK {
    private final String tag = "SWBaiDuActionSDKReflect";

    /**
     * Set only by init when given an Application; sendInitEvent and payEvent read its context, so
     * both depend on init having run with one.
     */
    private Application application;

    private Activity activity;

    /**
     * Makes the init report one-shot; read and written only inside the synchronized sendInitEvent.
     */
    private boolean initEventSent = false;

    /**
     * Stays "" unless every reflective step in init succeeds, and is sent as the description of
     * the init report.
     */
    private String initDescription = "";

    @Override
    public void init(Object object) {
        // Any other argument type leaves every field unset and makes no SDK call.
        if (object instanceof Application) {
            application = (Application) object;
            Log.i(tag, "SWBaiDuActionSDK init is called");
            try {
                String baiDuActionSetID = MetaDataReader.getBaiduActionSetId(application);
                String baiDuSecretKey = MetaDataReader.getBaiduSecretKey(application);
                Log.i(tag, "baiDuActionSetID=" + baiDuActionSetID + ",baiDuSecretKey=<hidden>");
                Class baiduActionClazz = Class.forName("com.baidu.mobads.action.BaiduAction");
                Method setPrintLogMethod = baiduActionClazz.getDeclaredMethod("setPrintLog", boolean.class);
                setPrintLogMethod.invoke(null, true);

                Method initMethod = baiduActionClazz.getDeclaredMethod("init", Context.class, long.class, String.class);
                // The set id must be a decimal long; a non-numeric value throws
                // NumberFormatException, which none of the catches below handle, so it reaches the
                // caller.
                initMethod.invoke(null, application.getApplicationContext(), Long.parseLong(baiDuActionSetID), baiDuSecretKey);

                Method setActivateIntervalMethod = baiduActionClazz.getDeclaredMethod("setActivateInterval", Context.class, int.class);
                setActivateIntervalMethod.invoke(null, application, 7);

                Method enableClipMethod = baiduActionClazz.getDeclaredMethod("enableClip", boolean.class);
                enableClipMethod.invoke(null, false);

                // Built only after all four SDK calls have returned, so a failure in any of them
                // leaves the previous description in place.
                initDescription = String.format(" BaiduAction.init(application,baiDuActionSetID=%s,baiDuSecretKey=%s)", baiDuActionSetID, baiDuSecretKey);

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
    }

    @Override
    public void activateApp(Activity activity) {
        Log.i(tag, "SWBaiDuActionSDK activateApp is called, but do nothing");
        try {
            Class baiduActionClazz = Class.forName("com.baidu.mobads.action.BaiduAction");
            Method setPrivacyStatusMethod = baiduActionClazz.getDeclaredMethod("setPrivacyStatus", int.class);
            // Despite the log text, this passes 1 to setPrivacyStatus; the broad catch also
            // absorbs runtime failures.
            setPrivacyStatusMethod.invoke(null, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startApp(Activity activity) {
        this.activity = activity;
        Log.i(tag, "SWBaiDuActionSDK startApp is called");
    }

    @Override
    public void registerEvent(Activity activity) {
        // Runs before the register action, so the code "0" report is always queued ahead of the
        // code "1" report.
        sendInitEvent();
        try {
            Log.i(tag, "SWBaiDuActionSDK registerEvent is called");
            Class baiduActionClazz = Class.forName("com.baidu.mobads.action.BaiduAction");
            String method = "REGISTER";
            Method logActionMethod = baiduActionClazz.getDeclaredMethod("logAction", String.class);
            logActionMethod.invoke(null, method);

            String description = "BaiduAction.logAction(ActionType.REGISTER)";
            // Uses the passed activity's context rather than the stored application.
            NetworkManager.send(new AdReportRequest(activity.getApplicationContext(), "baidufeed", "1", description), null, false);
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

    // Reports the init call once, before the first register or login event.
    private synchronized void sendInitEvent() {
        // Because the method is synchronized, the check and the set happen together, so a register
        // and a login racing on different threads still send only one init report.
        if (!initEventSent) {
            initEventSent = true;
            NetworkManager.send(new AdReportRequest(application.getApplicationContext(), "baidufeed", "0", initDescription), null, false);
        }
    }

    @Override
    public void payEvent(String money) {
        Log.i(tag, "SWBaiDuActionSDK payEvent is called");
        try {
            // Skips null, empty and exactly "0"; a value such as "0.00" still passes and is
            // reported as 0.0.
            if (!TextUtils.isEmpty(money) && !money.equals("0")) {
                JSONObject actionParam = new JSONObject();
                // Scales the amount by 100, e.g. "12.5" becomes 1250.0; a non-numeric string
                // throws NumberFormatException, which is not caught here.
                actionParam.put("purchase_money", (Double.parseDouble(money) * 100));

                Class baiduActionClazz = Class.forName("com.baidu.mobads.action.BaiduAction");
                // Looks up the two-argument overload, which is separate from the one-argument
                // logAction used for register and login.
                Method logActionMethod = baiduActionClazz.getDeclaredMethod("logAction", String.class, JSONObject.class);
                String method = "PURCHASE";
                logActionMethod.invoke(null, method, actionParam);
                String description = String.format(" BaiduAction.logAction(ActionType.PURCHASE,actionParam=%s)", actionParam.toString());
                NetworkManager.send(new AdReportRequest(application.getApplicationContext(), "baidufeed", "2", description), null, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
    public void onResume(Activity activity) {
        Log.i(tag, "SWBaiDuActionSDK onResume is called");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "SWBaiDuActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void setUserId(String id) {
        Log.i("dev-test", "SWBaiDuActionSDK setUserUniqueID is called, but It do nothing");
    }

    @Override
    public void onLogin(Activity activity) {
        // Login sends the pending init report and calls logAction, but sends no report of its own.
        sendInitEvent();
        try {
            Log.i(tag, "SWBaiDuActionSDK loginEvent is called");
            Class baiduActionClazz = Class.forName("com.baidu.mobads.action.BaiduAction");
            // The variable name says privacy status, but it holds logAction, which is called with
            // "LOGIN".
            Method setPrivacyStatusMethod = baiduActionClazz.getDeclaredMethod("logAction", String.class);
            String method = "LOGIN";
            setPrivacyStatusMethod.invoke(null, method);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
