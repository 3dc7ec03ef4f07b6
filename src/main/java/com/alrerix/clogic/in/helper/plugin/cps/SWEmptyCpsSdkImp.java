/*
 * No-op CpsSdkApi that both loaders fall back to when SW_CPS_SDK is empty: every callback only
 * writes a debug line under a fixed tag and does no SDK work.
 */
package com.alrerix.clogic.in.helper.plugin.cps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;

/**
 * The loaders create this with Class.newInstance, so it relies on its implicit public no-argument
 * constructor.
 */
public class SWEmptyCpsSdkImp implements CpsSdkApi {
    private final String tag = "SWEmptyCpsSdkImp";
    @Override
    public void onCreate2(Object app) {
        // The application and base context arguments are not used; only the call is logged.
        Log.d(tag, "Application onCreate: ");
    }

    @Override
    public void attachBaseContext(Object app, Context baseContext) {
        Log.d(tag , "Application attachBaseContext: ");
    }

    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        Log.d(tag, "onCreate: ");
    }

    @Override
    public void onStart(Activity act) {
        Log.d(tag, "onStart: ");
    }

    @Override
    public void onRestart(Activity act) {
        Log.d(tag, "onRestart: ");
    }

    @Override
    public void onResume(Activity act) {
        Log.d(tag, "onResume: ");
    }

    @Override
    public void onPause(Activity act) {
        Log.d(tag, "onPause: ");
    }

    @Override
    public void onStop(Activity act) {
        Log.d(tag, "onStop: ");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(tag, "onNewIntent: ");
    }

    @Override
    public void onDestroy(Activity act) {
        Log.d(tag, "onDestroy: ");
    }

    @Override
    public void onBackPressed(Activity act) {
        Log.d(tag, "onBackPressed: ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(tag, "onActivityResult: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(tag, "onRequestPermissionsResult: ");
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "init: ");
    }

    @Override
    public void register(Activity activity) {
        Log.d(tag, "register: ");
    }

    @Override
    public void login(Activity activity) {
        Log.d(tag, "login: ");
    }

    @Override
    public void sendRoleCreateData(Activity activity, SWRoleEntity roleEntity) {
        // roleEntity must not be null, because toString() is called on it directly and a null role
        // throws NullPointerException.
        Log.d(tag, "sendRoleCreateData: " + roleEntity.toString());
    }

    @Override
    public void sendRoleLoginData(Activity activity, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleLoginData: " + roleEntity.toString());
    }

    @Override
    public void sendRoleLevelUpdateData(Activity activity, SWRoleEntity roleEntity) {
        Log.d(tag, "sendRoleLevelUpdateData: " + roleEntity.toString());
    }

    @Override
    public void pay(Context context, SWPay pay, String outOrderSn, String productID){
        // pay must not be null for the same reason; outOrderSn and productID are ignored.
        Log.d(tag, "pay: " + pay.toString());
    }

    @Override
    public void payWithTime(Context context, SWPay pay, String outOrderSn, String productID, String payTime) {
        // Uses the same "pay: " prefix as pay(), so the log does not tell the two calls apart, and
        // payTime is not logged.
        Log.d(tag, "pay: " + pay.toString());
    }

    @Override
    public void createOrder(Context context, SWPay pay, String outOrderSn, String productID, String orderTime) {
        // Only the SWPay object is logged; the order number, product ID and orderTime go unused.
        Log.d(tag, "order: " + pay.toString());
    }

}
