/*
 * Reads "holidayStatus" from a JSON reply and reports it to the caller as a Boolean, true only
 * when the value reads as "1".
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public HolidayCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing key defaults to "0". So {} or {"holidayStatus":"2"} yields false, while
            // optString turns a numeric 1 into "1" and yields true.
            String holidayStatus = jsonObject.optString("holidayStatus", "0");
            if (this.callback != null) {
                this.callback.onSuccess("1".equals(holidayStatus));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onSuccess(false);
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
