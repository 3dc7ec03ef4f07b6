/*
 * Reads holidayStatus from the reply and sets the session's rebate-active flag from it. When the
 * flag turns active, it removes the float view and re-adds it 200 ms later through
 * HolidayDelayRunnable.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.floatview.FloatManager;
import com.alrerix.uc.util2.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

class HolidayStatusCallback implements ICallback<String> {

    final AlreRix sdk;
    final Activity activity;

    HolidayStatusCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String holidayStatus = jsonObject.optString("holidayStatus");

            // Only the exact string "1" turns rebate on. A missing key makes optString return "",
            // which counts as inactive.
            if ("1".equals(holidayStatus)) {
                SessionManager.getInstance().setRebateActive(true);
                // Removal is posted first. The new float view is added on the main looper 200 ms
                // later, after that removal.
                FloatManager.postRemoveFloat(activity);
                // 延时200毫秒添加浮动视图
                new Handler(Looper.getMainLooper()).postDelayed(new HolidayDelayRunnable(this), 200);
            } else {
                SessionManager.getInstance().setRebateActive(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SessionManager.getInstance().setRebateActive(false);
        }
    }

    /**
     * On a failed request the stored rebate-active flag is left unchanged.
     */
    @Override
    public void onNegative(Bundle error) {
    }
}
