/*
 * Main-thread delivery of a successful response. It copies the top-level msg into the data object
 * and gives its JSON text to the owning request's callback, or shows a toast instead when that
 * text is empty.
 */
package com.alrerix.uc.net;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseDeliveryTask implements Runnable {
    final RequestTask owner;
    final JSONObject data;
    final String msg;
    final String rawResponse;

    ResponseDeliveryTask(RequestTask owner, JSONObject data, String msg, String rawResponse) {
        this.owner = owner;
        this.data = data;
        this.msg = msg;
        this.rawResponse = rawResponse;
    }

    @Override
    public void run() {
        try {
            // Changes the shared data object in place, overwriting any "msg" key that data already
            // held.
            data.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString = data.toString();
        if (TextUtils.isEmpty(dataString)) {
            // rawResponse is used only for this log line.
            Log.e("sdk-test", "return response Data --> " + rawResponse);
            ToastUtils.showToast(owner.request.context, "请求返回data数据为空，请重新尝试");
            return;
        }
        owner.callback.onPositive(dataString);
    }
}
