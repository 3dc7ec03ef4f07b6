/*
 * Final step of RebateStatusChain. It parses the status reply's "holidayStatus" and reports "1" as
 * true and anything else as false, using the callback the chain holds.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayStatusCallback implements ICallback<String> {

    public final RebateStatusChain chain;

    public HolidayStatusCallback(RebateStatusChain chain) {
        this.chain = chain;
    }

    @Override
    public void onPositive(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String holidayStatus = jsonObject.optString("holidayStatus", "0");
            // The chain's callback and sdk are read when the reply arrives. A JSON parse error
            // also reports false instead of failing.
            if (this.chain.callback != null) {
                this.chain.callback.onSuccess("1".equals(holidayStatus));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.chain.callback != null) {
                this.chain.callback.onSuccess(false);
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.chain.callback != null) {
            this.chain.callback.onFail(this.chain.sdk.getError(data));
        }
    }

}
