/*
 * Extracts the hid field from a JSON response and passes it to the caller as a string. A missing
 * field yields an empty string rather than a failure. Malformed JSON and network errors both
 * become onFail, with the error built by RebateSdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HidCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    HidCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            JSONObject jsonData = new JSONObject(data);
            // The default "" means a response without hid still calls onSuccess, with an empty
            // string.
            String hid = jsonData.optString("hid", "");
            if (callback != null) {
                callback.onSuccess(hid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                // A parse failure has no server Bundle, so getError receives null.
                callback.onFail(sdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (callback != null) {
            callback.onFail(sdk.getError(error));
        }
    }
}
