/*
 * Sets the red point from a customer-service reply. The point is made INVISIBLE when the reply,
 * its "info" field or the nested "QQGroupKey" is empty. It is also hidden when the per-user
 * preference flag is true. Otherwise showRedPoint is called. Exceptions are logged and leave the
 * point unchanged, and a failed request does nothing.
 */
package com.alrerix.uc.floatview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SpUtils;

import org.json.JSONObject;

class QqGroupCallback implements ICallback<String> {

    final FloatIconView owner;

    QqGroupCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        if (TextUtils.isEmpty(response)) {
            owner.redPointView.setVisibility(View.INVISIBLE);
            return;
        }
        SdkLog.logDebug("客服接口返回信息 ==》 " + response);
        String info = "";
        try {
            info = new JSONObject(response).optString("info");

            if (TextUtils.isEmpty(info)) {
                owner.redPointView.setVisibility(View.INVISIBLE);
                return;
            }
            // "info" is itself a JSON string, so it is parsed again to reach QQGroupKey.
            String QQGroupKey = new JSONObject(info).optString("QQGroupKey");

            if (TextUtils.isEmpty(QQGroupKey)) {
                owner.redPointView.setVisibility(View.INVISIBLE);
                return;
            }

            // whether the user has already joined the QQ group
            boolean isJoinedQqGroup = SpUtils.getBoolean(owner.activity,
                    SpUtils.getUserId(owner.activity) + "_qqGroupKeyCache");
            if (isJoinedQqGroup) {

                owner.redPointView.setVisibility(View.INVISIBLE);
                return;
            }
            owner.showRedPoint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {

    }

}
