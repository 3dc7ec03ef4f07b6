/*
 * Worker-thread body of one network request. It sends through HttpRequestHelper, clears the
 * loading state, then sorts the result into failure or success. Exception text, an empty body,
 * non-JSON text, a failed sign check, or a state other than 1 or missing data all go through
 * NetworkManager.deliverResult to onNegative. Success posts a ResponseDeliveryTask, which calls
 * onPositive with the data object.
 */
package com.alrerix.uc.net;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask implements Runnable {
    final RequestBuilder request;
    final ICallback callback;

    RequestTask(RequestBuilder request, ICallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String response = HttpRequestHelper.send(request);
        // Runs before any branch, so the dialog and the calling flag are cleared whatever the
        // outcome.
        NetworkManager.dismissLoading();
        // For this one API path the raw response, even "Exception:" text, goes straight to
        // onPositive on the worker thread, skipping parsing and the sign check.
        if ("https://sdk.sdkhost.example/common/index.php/ct/response/ac/fusion/kyPlatform/huawei2".equals(request.getApiPath())) {
            callback.onPositive(response);
            return;
        }

        if (!TextUtils.isEmpty(response) && response.startsWith("Exception:")) {
            Log.e("sdk-test", "exception happen with:" + response);
            // 10 is the length of "Exception:", so only the text after the prefix is translated.
            // For example, "Exception:timeout" becomes "timeout", which maps to the timeout
            // message.
            String message = NetworkManager.translateException(response.substring(response.indexOf("Exception:") + 10));
            NetworkManager.deliverResult(callback, -1, -1, message);
            return;
        } else if (TextUtils.isEmpty(response)) {
            Log.e("sdk-test", "没有数据返回");
            NetworkManager.deliverResult(callback, -1, -1, "没有数据返回");
            return;
        }
        JSONObject resultJsonData = null;
        try {
            resultJsonData = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultJsonData == null) {
            NetworkManager.deliverResult(callback, -1, -1, "请求返回数据错误=" + response);
            return;
        }
        // Absent fields default to 0, so a missing state never counts as success.
        int code = resultJsonData.optInt("code", 0);// 服务器返回码，可能有多重结果
        int state = resultJsonData.optInt("state", 0);// 标记：结果状态分类
        String message = resultJsonData.optString("msg", "");// 错误信息，直接显示在提示消息上，如：帐号或者密码长度不对！
        JSONObject data = resultJsonData.optJSONObject("data");
        // Null data passes validateSign here, then fails the state == 1 && data != null test
        // below.
        if (!NetworkManager.validateSign(data)) {
            // 返回response：json格式化，方便解析错误原因
            NetworkManager.deliverResult(callback, -1, -1, "数据验证失败" + response);
            return;
        }
        // 如果结果bundle中的state状态是1，并且结果data不为空，则说明请求成功后返回的data数据有效
        if (state == 1 && data != null) {
            // 针对要获取的data数据有效时进行操作
            if (callback != null) {
                // Passing this lets the delivery task reach the request's context and the callback
                // on the main thread.
                NetworkManager.mainHandler.post(new ResponseDeliveryTask(this, data, message, response));
            }
        } else {
            NetworkManager.deliverResult(callback, code, state, message);
        }
    }
}
