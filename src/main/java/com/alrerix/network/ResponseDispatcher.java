/*
 * Runs on the main thread after RequestTask accepts a reply. It adds the reply's message to the
 * data object under "msg" and passes the serialized object to the callback's positive handler. If
 * serialization gives an empty string, it shows a toast instead.
 */
package com.alrerix.network;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers a successful response to the callback on the main thread.
 */
public class ResponseDispatcher implements Runnable{

    public final RequestTask task;
    public final JSONObject data;
    public final String message;
    public final String rawResponse;

    public ResponseDispatcher(RequestTask task, JSONObject data, String message, String rawResponse){
        this.task = task;
        this.data = data;
        this.message = message;
        this.rawResponse = rawResponse;
    }

    @Override
    public void run() {
        try {
            // This changes the data object parsed from the reply. A put failure is only printed,
            // and delivery goes on without the msg field.
            data.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String returnData = data.toString();
        if(TextUtils.isEmpty(returnData)){
            Log.e("xqx-test", "return response Data --> " + rawResponse);
            ToastUtil.showRawMsg(task.request.mContext, "请求返回data数据为空，请重新尝试");
        }else{
            task.callback.onPositive(returnData);
        }
    }
}
