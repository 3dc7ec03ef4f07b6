/*
 * Parses a holiday-status response into a boolean for the caller. Unlike HolidayCheckCallback, it
 * holds the sdk and the callback itself instead of reading them through an owner.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HolidayStatusCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    HolidayStatusCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        boolean success = false;
        try {
            JSONObject jsonData = new JSONObject(data);
            // An absent field defaults to "0". For example, "1" gives true, while "0", "2" or a
            // missing field give false.
            String hid = jsonData.optString("holidayStatus", "0");
            if (callback != null) {
                callback.onSuccess("1".equals(hid));
            }
        } catch (JSONException e) {
            // A JSON parse error still calls onSuccess and delivers false, so the caller never
            // sees onFail for a malformed payload.
            e.printStackTrace();
            if (callback != null) {
                callback.onSuccess(success);
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (callback != null) {
            callback.onFail(sdk.getError(data));
        }
    }
}
