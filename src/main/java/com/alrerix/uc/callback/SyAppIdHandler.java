/*
 * Extracts an app id from a nested JSON reply and passes it, with the stored activity, to
 * owner.initSdk. Each level is parsed from the previous level's string. An empty params or syAppId
 * ends the chain with a log line, while an empty args ends it silently. Parse errors are printed
 * and initSdk is not called.
 */
package com.alrerix.uc.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

class SyAppIdHandler implements ICallback<String> {
    final OneKeyLoginImpl owner;
    final Activity activity;
    SyAppIdHandler(OneKeyLoginImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onPositive(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String argsStr = jsonObject.optString("args");
            if (!TextUtils.isEmpty(argsStr)){
                // optString returns a nested object's JSON text, so args and params may be either
                // objects or JSON-encoded strings. For example,
                // {"args":{"params":{"syAppId":"x"}}} yields x.
                String syAppId = new JSONObject(argsStr).optString("params", "");
                if (!TextUtils.isEmpty(syAppId)) {
                    String syAppIdValue = new JSONObject(syAppId).optString("syAppId", "");
                    if (!TextUtils.isEmpty(syAppIdValue)) {
                        Log.i("ShanYanSdkImp", "onPositive: syAppId  = " + syAppIdValue);
                        owner.initSdk(activity,syAppIdValue);
                    } else {
                        Log.i("ShanYanSdkImp", "onPositive: syAppId 没有在params配置");
                    }
                } else {
                    Log.i("ShanYanSdkImp", "onPositive: params 没有配置syAppId");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(Bundle args) {

    }
}
