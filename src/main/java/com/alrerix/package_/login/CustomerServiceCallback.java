/*
 * Handles the customer-service response started by CustomerServiceTask. The response is a JSON
 * object whose "info" string is itself JSON holding "QQGroupKey", and that key is appended to a
 * fixed deep link opened with an implicit intent. Each missing level stops with its own toast on
 * the task's activity.
 */
package com.alrerix.package_.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONObject;

public class CustomerServiceCallback implements ICallback<String> {
    public final CustomerServiceTask parent;

    public CustomerServiceCallback(CustomerServiceTask parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(String result) {
        // An empty or null response stops here, before any parsing.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showRawMsg(this.parent.activity, "暂无客服信息");
            return;
        }
        SWLogger.d("客服接口返回信息 ==》 " + result);
        try {
            // optString returns an empty string for a missing key, so the check below catches
            // absent and empty values alike.
            String infoStr = new JSONObject(result).optString("info");
            if (TextUtils.isEmpty(infoStr)) {
                ToastUtil.showRawMsg(this.parent.activity, "暂无配置客服info信息");
                return;
            }
            // The info value is parsed as a second JSON document; a string that is not valid JSON
            // throws into the catch below.
            String qqGroupKey = new JSONObject(infoStr).optString("QQGroupKey");
            if (TextUtils.isEmpty(qqGroupKey)) {
                ToastUtil.showRawMsg(this.parent.activity, "暂无配置QQ群key");
                return;
            }
            // 可以跳转到QQ
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqGroupKey;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // The intent has data but no action or component; if no app can handle it,
            // startActivity throws.
            this.parent.activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception in the block, JSON parse errors included, ends in the same toast
            // asking the user to install the app.
            e.printStackTrace();
            ToastUtil.showRawMsg(this.parent.activity, "请先安装手机QQ");
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A null bundle is ignored; otherwise the server's errorMessage is shown.
        if (bundle != null) {
            ToastUtil.showRawMsg(this.parent.activity, bundle.getString("errorMessage"));
        }
    }
}
