/*
 * Background job that sends one BaseRequest through HttpRequestHelper and sorts the reply into an
 * exception string, unparsable text, a failure code or a success payload. Successes are posted to
 * onPositive on the main thread, and every other case goes through RequestHelper.deliverResult.
 */
package com.alrerix.uc.anti;

import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.HttpRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask implements Runnable {
    final BaseRequest request;
    final ICallback callback;

    RequestTask(BaseRequest request, ICallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A reply starting with "Exception:" counts as a transport failure; adding 10, that
        // prefix's length, skips it, so "Exception:java.net.SocketTimeoutException" passes on
        // "java.net.SocketTimeoutException".
        String response = HttpRequestHelper.send(request);

        // 网络请求异常
        if (!TextUtils.isEmpty(response) && response.startsWith("Exception:")) {
            // 获取到异常信息字符串
            String message = RequestHelper.toFriendlyMessage(response.substring(response.indexOf("Exception:") + 10));
            RequestHelper.deliverResult(callback,-1, -1, message);
            return;
        }

        // Text that is not a JSON object leaves this null and is reported with the raw reply
        // appended.
        JSONObject resultJsonData = null;
        try {
            resultJsonData = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 数据解析异常
        if (resultJsonData == null) {
            RequestHelper.deliverResult(callback,-1, -1, "请求返回数据错误=" + response);
            return;
        }

        // A missing code or state reads as 0, which leads to the failure branch.
        int code = resultJsonData.optInt(RequestHelper.KEY_CODE, 0);
        int state = resultJsonData.optInt(RequestHelper.KEY_STATE, 0);
        String message = resultJsonData.optString("msg", "");
        final JSONObject data = resultJsonData.optJSONObject("data");
        // Success needs state 1 and a JSON object under data; state 1 without a data object is
        // still reported as a failure.
        if (state == 1 && data != null) {
            try {
                // 在数据中增加提示消息
                data.put("msg", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (this.callback != null) {
                RequestHelper.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RequestTask.this.callback.onPositive(data.toString());
                    }
                });
            }
            RequestHelper.dismissLoadingDialog();
        } else {
            RequestHelper.deliverResult(callback, code, state, message);
        }
    }
}
