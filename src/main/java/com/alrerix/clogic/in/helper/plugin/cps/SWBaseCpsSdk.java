/*
 * Callback set for a CPS SDK covering lifecycle, account, role reporting and payment, matching
 * CpsSdkApi except that the application create hook is named onCreate and there is no payWithTime
 * or createOrder.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;

public interface SWBaseCpsSdk {
    /**
     * Takes the application as Object; it overloads onCreate(Activity, Bundle) below by parameter
     * list.
     */
    void onCreate(Object app);

    void attachBaseContext(Object app, Context baseContext);

    void onCreate(Activity act, Bundle savedInstanceState);


    void onStart(Activity act);

    void onRestart(Activity act);


    void onResume(Activity act);

    void onPause(Activity act);


    void onStop(Activity act);


    void onNewIntent(Intent intent);

    void onDestroy(Activity act);


    void onBackPressed(Activity act);

    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void init(Activity activity);

    void register(Activity activity);

    void login(Activity activity);


    void sendRoleCreateData(Activity activity, SWRoleEntity roleEntity);

    void sendRoleLoginData(Activity activity, SWRoleEntity roleEntity);

    void sendRoleLevelUpdateData(Activity activity, SWRoleEntity roleEntity);

    /**
     * The only payment entry point here; it takes a Context rather than an Activity.
     */
    void pay(Context context, SWPay pay, String outOrderSn, String productID);
}
