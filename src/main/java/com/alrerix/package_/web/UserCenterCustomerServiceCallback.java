/*
 * Opens the customer-service window for the user-center activity once a response arrives. It
 * passes the totalpay amount on success and "0" on failure.
 */
package com.alrerix.package_.web;

import android.os.Bundle;

import com.alrerix.clogic.in.h5.UserCenterActivity;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterCustomerServiceCallback implements ICallback<String> {

    public final UserCenterActivity activity;

    public UserCenterCustomerServiceCallback(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        String amount;
        try {
            // optString returns an empty string when the key is missing, so "{}" gives "" rather
            // than "0". Only text that fails to parse, such as "abc", falls back to "0" in the
            // catch.
            amount = new JSONObject(data).optString("totalpay");
        } catch (JSONException e) {
            e.printStackTrace();
            amount = "0";
        }
        SWQiYuImpLoader.getTargetSdk().showCustomerServiceWindow(activity, amount);
    }

    @Override
    public void onNegative(Bundle reason) {
        SWQiYuImpLoader.getTargetSdk().showCustomerServiceWindow(activity, "0");
    }

}
