/*
 * Forwards app lifecycle and conversion events to the GDTAction SDK entirely through reflection,
 * and reports register, purchase and a one-time init record through AdReportRequest sent by
 * NetworkManager. init must run first with a Context: it calls GDTAction.init with values read
 * through MetaDataReader and records a description that reportInitOnce later sends. registerEvent
 * and onLogin both call reportInitOnce, so whichever runs first sends the init record and the
 * other skips it. Because the SDK is reached by class name, a missing class or changed signature
 * only prints a stack trace, and the matching report is then skipped.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;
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
 * Description:GDT反射类
 */
public class SWGDTActionSDKReflect  implements  ActionSDK{

    private Activity activity;
    /**
     * Set by init and read by reportInitOnce and payEvent, both of which dereference it, so init
     * with a Context has to run before either.
     */
    private Context appContext;

    private final String logTag = SWGDTActionSDKReflect.class.getSimpleName();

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

    @Override
    public void init(Object object) {
        // Any argument that is not a Context is ignored, leaving appContext null and the SDK
        // uninitialised.
        if(object instanceof Context){
            appContext = (Context) object;
            Log.i(logTag,"SWGDTActionSDK init is called");
            try {
                String gdtUserActionSetID = MetaDataReader.getGdtActionSetId(appContext);
                String gdtAppSecretKey = MetaDataReader.getGdtAppSecretKey(appContext);
                // The secret is printed only when it is empty; any non-empty value is masked as
                // ***.
                Log.i(logTag,"gdtUserActionSetID="+gdtUserActionSetID+",gdtAppSecretKey="+(TextUtils.isEmpty(gdtAppSecretKey) ? gdtAppSecretKey : "***"));
                Class<?> gdtActionClass = Class.forName("com.qq.gdt.action.GDTAction");
                Method initMethod = gdtActionClass.getDeclaredMethod("init",Context.class,String.class,String.class);
                // Invoked with a null receiver, i.e. as a static method, and given the application
                // context rather than whatever Context was passed in.
                initMethod.invoke(null,appContext.getApplicationContext(), gdtUserActionSetID, gdtAppSecretKey);
                // Only reached when the SDK call returned normally, so after any caught failure
                // initDescription keeps its initial value and the init report carries that
                // instead.
                initDescription = String.format(" GDTAction.init(context,gdtUserActionSetID=%s,gdtAppSecretKey=%s)", gdtUserActionSetID, gdtAppSecretKey);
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

    @Override
    public void activateApp(Activity act) {
        // No SDK call here; the start action is logged in startApp instead.
        Log.i(logTag,"SWGDTActionSDK activateApp is called, but do nothing");
    }

    @Override
    public void startApp(Activity act) {
        activity = act;
        try {
            Log.i(logTag,"SWGDTActionSDK startApp is called");
            Class<?> gdtActionClass = Class.forName("com.qq.gdt.action.GDTAction");
            Method mStartAppMethod = gdtActionClass.getDeclaredMethod("logAction",String.class);
            // Uses the one-argument logAction overload with the action type given by its string
            // name.
            mStartAppMethod.invoke(null,"START_APP");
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
        // Runs before the register action so the init record (type "0") is sent ahead of the
        // register record (type "1"); after the first call from here or onLogin it does nothing.
        reportInitOnce();

        try {
            Log.i(logTag,"SWGDTActionSDK registerEvent is called");
            Class<?> gdtActionClass = Class.forName("com.qq.gdt.action.GDTAction");
            Method logActionMethod = gdtActionClass.getDeclaredMethod("logAction",String.class);
            logActionMethod.invoke(null,"REGISTER");
            //拉起广告上报
            String ExtendData = "GDTAction.logAction(ActionType.REGISTER)";
            // Only built if logAction above returned normally, since any caught exception skips
            // the rest of the try block; type "1" marks a register event.
            AdReportRequest request = new AdReportRequest(act.getApplicationContext(), "tencent", "1",ExtendData);
            NetworkManager.send(request,null,false);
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

    /**
     * Synchronized, and the flag is set before sending, so repeated or concurrent calls from
     * registerEvent and onLogin send at most one init report (type "0") per instance; the flag
     * stays set whatever happens during the send.
     */
    private synchronized void reportInitOnce(){
        if(!initReported){
            initReported = true;

            AdReportRequest request = new AdReportRequest(appContext.getApplicationContext(), "tencent", "0",initDescription);
            NetworkManager.send(request,null,false);
        }
    }

    @Override
    public void payEvent(String money) {
        Log.i(logTag,"SWGDTActionSDK payEvent is called");
        try {
            // Null, empty and exactly "0" skip both the SDK call and the report; a string such as
            // "0.00" passes this check because the comparison is textual.
            if(!TextUtils.isEmpty(money) && !money.equals("0")){
                JSONObject jobject = new JSONObject();
                // Converts the amount to hundredths as a double: "5.5" becomes 550.0 under the key
                // value.
                jobject.put("value",Double.parseDouble(money) * 100);
                Class<?> gdtActionClass = Class.forName("com.qq.gdt.action.GDTAction");
                Method logActionMethod = gdtActionClass.getDeclaredMethod("logAction",String.class,JSONObject.class);
                logActionMethod.invoke(null,"PURCHASE",jobject);
                String ExtendData = String.format(" GDTAction.logAction(ActionType.PURCHASE,actionParam=%s)",jobject.toString());
                // Type "2" marks a purchase; uses appContext, so init must already have run.
                AdReportRequest request = new AdReportRequest(appContext.getApplicationContext(), "tencent", "2",ExtendData);
                NetworkManager.send(request,null,false);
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
    public void onResume(Activity act) {
        Log.i(logTag,"SWGDTActionSDK onResume is called");
    }

    @Override
    public void onPause(Activity act) {
        Log.i(logTag,"SWGDTActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void setUserId(String userId) {
        try {
            Log.i("dev-test","SWGDTActionSDK setUserUniqueID is called, but It do nothing");
            Class<?> gdtActionClass = Class.forName("com.qq.gdt.action.GDTAction");
            // Passes userId straight to the SDK's static setUserUniqueId; nothing is kept locally.
            Method userUniqueIdMethod = gdtActionClass.getDeclaredMethod("setUserUniqueId",String.class);
            userUniqueIdMethod.invoke(null,userId);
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
    public void onLogin(Activity activity) {
        // Same once-only init report as in registerEvent, so a login alone is enough to send it.
        reportInitOnce();
    }

}
