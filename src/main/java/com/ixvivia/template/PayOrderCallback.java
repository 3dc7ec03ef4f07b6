/*
 * Handles the order-creation response. It parses the response into PayOrderParams, then sends
 * payment to toOriPay when change is 1, or to templateSdkPay with the parsed order otherwise.
 * Failure is ignored.
 */
package com.ixvivia.template;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.uc.model.PayOrderParams;
import com.alrerix.uc.net.NetworkManager;

class PayOrderCallback implements ICallback<String> {

    private final SWUCSdk sdk;
    private final Activity activity;
    private final SWPay pay;

    PayOrderCallback(SWUCSdk sdk, Activity activity, SWPay pay) {
        this.sdk = sdk;
        this.activity = activity;
        this.pay = pay;
    }

    @Override
    public void onPositive(String data) {
        PayOrderParams SWUCResponseOrderData = NetworkManager.gson.fromJson(data, PayOrderParams.class);
        // Assumes the body parses to a non-null object, because getChange is read with no null
        // check.
        if (SWUCResponseOrderData.getChange() == 1) {
            sdk.toOriPay(activity, pay);
        } else {
            sdk.templateSdkPay(activity, pay, SWUCResponseOrderData);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
    }
}
