/*
 * Runs a network request and sorts the reply into failure or success. A reply starting with
 * "Exception:", an empty reply, text that is not JSON, or data that fails the sign check each go
 * to the negative callback with code and state -1. A reply with state 1 and a data object goes to
 * ResponseDispatcher through the main handler. Any other reply is reported as a failure with its
 * own fields. The loading indicator is closed as soon as the request returns, before the reply is
 * examined.
 */
package com.alrerix.network;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.network.NetworkUtil;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs a request and routes the parsed response to the callback.
 */
public final class RequestTask implements Runnable{

    public final RequestData request;
    public final ICallback callback;

    public RequestTask(RequestData request, ICallback callback){
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String rawResponseData = NetworkUtil.doRequest(request);
        NetworkExecutor.closeLoading();
        if (!TextUtils.isEmpty(rawResponseData) && rawResponseData.startsWith("Exception:")) {
            Log.e("xqx-test", "exception happen with:" + rawResponseData);
            // Strips the prefix, which is 10 characters long, and startsWith puts it at index 0,
            // so "Exception:timeout" leaves "timeout" for parseException.
            rawResponseData = rawResponseData.substring(rawResponseData.indexOf("Exception:") + 10);
            String reason = NetworkExecutor.parseException(rawResponseData);
            NetworkExecutor.callNegativeBack(callback, -1, -1, reason);
            return;
        }

        if(TextUtils.isEmpty(rawResponseData)){
            Log.e("xqx-test", "没有数据返回");
            NetworkExecutor.callNegativeBack(callback, -1, -1, "没有数据返回");
            return ;
        }

        JSONObject responseData = null;
        try {
            responseData = new JSONObject(rawResponseData);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        // A parse failure is only printed, so a null object here means the raw text was not valid
        // JSON, and that text goes into the failure message.
        if(responseData == null){
            NetworkExecutor.callNegativeBack(callback, -1, -1, "请求返回数据错误=" + rawResponseData);
            return;
        }

        final int code = responseData.optInt("code", 0);
        // Missing fields default to 0 or an empty string, so a reply with no state field falls
        // into the failure branch below.
        final int state = responseData.optInt("state", 0);
        final String msg = responseData.optString("msg", "");
        final JSONObject data = responseData.optJSONObject("data");
        // The sign check runs before the state check, so a reply that fails it is reported with -1
        // instead of its own code and state.
        if(!NetworkExecutor.validateSign(data)) {
            NetworkExecutor.callNegativeBack(callback, -1, -1, "数据验证失败" + rawResponseData);
            return;
        }

        if (state == 1 && data != null) {
            // With no callback, a successful reply is dropped and nothing is posted.
            if(callback != null){
                NetworkExecutor.mainHandler.post(new ResponseDispatcher(this, data, msg, rawResponseData));
            }
        } else {
            // Server-side failures pass the reply's own code, state and msg, unlike the earlier
            // checks, which use -1.
            NetworkExecutor.callNegativeBack(callback, code, state, msg);
        }
    }
}
