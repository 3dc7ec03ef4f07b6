/*
 * Final stage of the chain started by FetchHidCallback. It turns the status response into a
 * boolean for the owner's callback and reads both the callback and the sdk through the owner.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HolidayCheckCallback implements ICallback<String> {
    final FetchHidCallback owner;

    HolidayCheckCallback(FetchHidCallback outer) {
        owner = outer;
    }

    @Override
    public void onPositive(String data) {
        boolean success = false;
        try {
            JSONObject jsonData = new JSONObject(data);
            // A missing holidayStatus defaults to "0", so only the exact string "1" reports true;
            // for example "2" or an absent field gives false.
            String hid = jsonData.optString("holidayStatus", "0");
            if (owner.callback != null) {
                owner.callback.onSuccess("1".equals(hid));
            }
        } catch (JSONException e) {
            // Malformed JSON is reported as onSuccess(false), not as a failure; only network
            // errors reach onFail.
            e.printStackTrace();
            if (owner.callback != null) {
                owner.callback.onSuccess(success);
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (owner.callback != null) {
            owner.callback.onFail(owner.sdk.getError(error));
        }
    }
}
