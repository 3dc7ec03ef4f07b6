/*
 * Pulls the single "hid" value out of a JSON reply and passes it as a String to the caller's
 * SWCallback.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HidCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public HidCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply without a "hid" key yields an empty string rather than an error, so the
            // caller gets success with "".
            String hid = jsonObject.optString("hid", "");
            if (this.callback != null) {
                this.callback.onSuccess(hid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(this.sdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
