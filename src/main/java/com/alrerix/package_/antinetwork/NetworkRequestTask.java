/*
 * Runs one anti-addiction request synchronously and routes the outcome to a callback. A transport
 * error string or an unparseable body goes to the negative path with code and state -1. A body
 * with state 1 and a data object gets msg copied into data and is posted to the main handler as a
 * positive result. Anything else is reported as negative with the server's code, state and msg.
 */
package com.alrerix.package_.antinetwork;

import android.text.TextUtils;

import com.alrerix.clogic.in.helper.network.NetworkUtil;
import com.alrerix.clogic.in.task.antiaddiction.AntiNetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiRequestData;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkRequestTask implements Runnable {

    public final AntiRequestData request;
    public final ICallback callback;

    public NetworkRequestTask(AntiRequestData request, ICallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = NetworkUtil.doRequest(request);
        if (!TextUtils.isEmpty(result) && result.startsWith("Exception:")) {
            int startIndex = result.indexOf("Exception:");
            // The prefix is 10 characters long. Because startsWith puts it at index 0, this takes
            // everything after it.
            String str = result.substring(startIndex + 10);
            String exception = AntiNetworkExecutor.parseException(str);
            AntiNetworkExecutor.callNegativeBack(callback, -1, -1, exception);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            AntiNetworkExecutor.callNegativeBack(callback, -1, -1, "请求返回数据错误=" + result);
            return;
        }
        // Missing fields default to 0 or an empty string, so a body without state is treated as a
        // failure.
        int code = jsonObject.optInt("code", 0);
        int state = jsonObject.optInt("state", 0);
        String msg = jsonObject.optString("msg", "");
        JSONObject data = jsonObject.optJSONObject("data");
        if (state == 1 && data != null) {
            try {
                data.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                AntiNetworkExecutor.mainHandler.post(new PositiveCallbackTask(this, data));
            }
            AntiNetworkExecutor.closeLoading();
        } else {
            AntiNetworkExecutor.callNegativeBack(callback, code, state, msg);
        }
    }
}
