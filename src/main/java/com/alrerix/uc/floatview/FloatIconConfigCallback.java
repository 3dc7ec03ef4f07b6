/*
 * Chooses the icon source for FloatIconView from a config reply. When "change" is "1" and "float"
 * holds a URL, DownloadIconRunnable fetches the image on a new cached thread pool. An empty reply,
 * any other change value, a missing URL, a parse error or a failed request calls
 * getNormalAndRebateFloatIcon on the owner instead.
 */
package com.alrerix.uc.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;

import java.util.concurrent.Executors;

import org.json.JSONObject;

class FloatIconConfigCallback implements ICallback<String> {

    final FloatIconView owner;

    FloatIconConfigCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        if (TextUtils.isEmpty(response)) {
            owner.getNormalAndRebateFloatIcon();
            return;
        }
        try {
            JSONObject responseJson = new JSONObject(response);

            // Defaults of "0" and "" send replies lacking these fields down the fallback path.
            String change = responseJson.optString("change", "0");
            String floatIconUrl = responseJson.optString("float", "");


            if ("1".equals(change) && !TextUtils.isEmpty(floatIconUrl)) {
                // A new cached pool is created on each such reply.
                Executors.newCachedThreadPool().execute(new DownloadIconRunnable(this, floatIconUrl));
            } else {
                owner.getNormalAndRebateFloatIcon();
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.getNormalAndRebateFloatIcon();
        }

    }

    @Override
    public void onNegative(Bundle bundle) {
        owner.getNormalAndRebateFloatIcon();
    }
}
