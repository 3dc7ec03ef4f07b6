/*
 * Handles the customer-service reply. It parses the JSON, takes the "info" field, parses that
 * string again as JSON and reads "QQGroupKey". With a key, it opens a group-join deep link through
 * an implicit Intent on the owner's activity. An empty response, info or key instead stops with a
 * toast.
 */
package com.alrerix.clogic.in;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.ToastUtils;

import org.json.JSONObject;

class QQGroupCallback implements ICallback<String> {

    final CustomerServiceRunnable owner;

    QQGroupCallback(CustomerServiceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToast(owner.activity, "暂无客服信息");
            return;
        } else {
            SdkLog.logDebug("客服接口返回信息 ==》 " + response);
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String info = jsonObject.optString("info");
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showToast(owner.activity, "暂无配置客服info信息");
                return;
            }
            // "info" carries JSON nested as a string, hence the second parse; malformed text there
            // throws into the catch below.
            JSONObject jsonObject1 = new JSONObject(info);
            String QQKey = jsonObject1.optString("QQGroupKey");
            if (TextUtils.isEmpty(QQKey)) {
                ToastUtils.showToast(owner.activity, "暂无配置QQ群key");
                return;
            }
            Intent intent = new Intent();
            String str = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + QQKey;
            intent.setData(Uri.parse(str));
            owner.activity.startActivity(intent);
        } catch (Exception e) {
            // Also reached when no app can open the QQ group link
            e.printStackTrace();
            // Parse errors in the response or in info also end here, so they show the same install
            // prompt as a missing handler app.
            ToastUtils.showToast(owner.activity, "请先安装手机QQ");
        }
    }

    @Override
    public void onNegative(Bundle data) {
        // A failed request without a bundle shows nothing.
        if (data != null) {
            ToastUtils.showToast(owner.activity, data.getString("errorMessage"));
        }
    }
}
