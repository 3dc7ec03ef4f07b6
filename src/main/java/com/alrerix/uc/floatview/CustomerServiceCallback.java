/*
 * Handles the customer-service reply requested by CustomerServiceRunnable. An empty reply shows a
 * toast. Otherwise a non-empty "workWeixin" link inside the nested "info" object is opened with
 * ACTION_VIEW. Failing that, the top-level "qq" value is made into a QQ chat URI and opened. A
 * failed request toasts the bundle's "errorMessage".
 */
package com.alrerix.uc.floatview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.ToastUtils;

import org.json.JSONObject;

class CustomerServiceCallback implements ICallback<String> {

    final CustomerServiceRunnable owner;

    CustomerServiceCallback(CustomerServiceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToast(owner.activity, "暂无客服信息");
            return;
        }
        String qq = "";
        SdkLog.logDebug("客服接口返回信息 ==》 " + response);
        try {
            JSONObject json = new JSONObject(response);

            // "info" carries a JSON object encoded as a string, so it is parsed a second time; the
            // workWeixin link wins over QQ whenever both are set.
            String info = json.optString("info", "");

            if (!TextUtils.isEmpty(info)) {
                String workWeixin = new JSONObject(info).optString("workWeixin", "");
                if (!TextUtils.isEmpty(workWeixin)) {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(workWeixin)));
                    return;
                }
            }

            qq = json.optString("qq");

            if (TextUtils.isEmpty(qq)) {
                ToastUtils.showToast(owner.activity, "暂无配置客服QQ");
                return;
            }
            qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
        } catch (Exception e) {
            e.printStackTrace();
            // qq holds the URI only after parsing succeeded, so this hint shows only when
            // launching the QQ link failed, not on a JSON error or a workWeixin failure.
            if (qq.contains("mqqwpa")) {
                ToastUtils.showToast(owner.activity, "请检查设备是否安装了手机QQ");
            }
        }

    }

    @Override
    public void onNegative(Bundle bundle) {
        if (bundle != null) {
            ToastUtils.showToast(owner.activity, bundle.getString("errorMessage"));
        }
    }
}
