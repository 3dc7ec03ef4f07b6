/*
 * Handles the reply to the customer-service request sent by CustomerServiceRequestTask, using that
 * task's activity. It parses the JSON reply and opens a contact link with an ACTION_VIEW intent.
 * It tries the workWeixin link inside the nested info object first, then falls back to an mqqwpa
 * chat URL built from the qq field. An empty reply or a missing qq value ends in a toast.
 */
package com.alrerix.package_.floatwindowactions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONObject;

public class CustomerServiceCallback implements ICallback<String> {

    public final CustomerServiceRequestTask task;

    public CustomerServiceCallback(CustomerServiceRequestTask customerServiceRequestTask) {
        this.task = customerServiceRequestTask;
    }

    @Override
    public void onPositive(String result) {
        String url = "";
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showRawMsg(task.activity, "暂无客服信息");
            return;
        }
        SWLogger.d("客服接口返回信息 ==》 " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 企业微信
            String info = jsonObject.optString("info", "");
            if (!TextUtils.isEmpty(info)) {
                // The info field holds a JSON document stored as a string, so it is parsed a
                // second time. A string that is not an object throws, which sends control to the
                // catch below.
                String wwUrl = new JSONObject(info).optString("workWeixin", "");
                if (!TextUtils.isEmpty(wwUrl)) {
                    Uri uri = Uri.parse(wwUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    task.activity.startActivity(intent);
                    return;
                }
            }
            //QQ客服
            String qqNumber = jsonObject.optString("qq");
            if (TextUtils.isEmpty(qqNumber)) {
                ToastUtil.showRawMsg(task.activity, "暂无配置客服QQ");
                return;
            }
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            task.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The url variable is set only just before the chat intent starts. So this toast
            // appears only when starting that intent fails, and not on JSON errors or when the
            // workWeixin intent fails.
            if (url.contains("mqqwpa")) {
                ToastUtil.showRawMsg(task.activity, "请检查设备是否安装了手机QQ");
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (error != null) {
            ToastUtil.showRawMsg(task.activity, error.getString("errorMessage"));
        }
    }

}
