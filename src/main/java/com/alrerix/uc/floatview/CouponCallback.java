/*
 * Handles the coupon-list reply for FloatIconView. It reads the "couponlist" string from the JSON
 * response and parses it with Gson into CouponInfo objects, using CouponListTypeToken for the
 * generic type. A list with entries calls showRedPoint on the owner, and an empty list calls
 * loadPopupState. A missing field or a null parse result returns without calling the owner.
 */
package com.alrerix.uc.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.uc.gift.CouponInfo;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CouponCallback implements ICallback<String> {

    final FloatIconView owner;

    CouponCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {

        String couponlist;
        try {
            couponlist = new JSONObject(response).optString("couponlist");

            if (TextUtils.isEmpty(couponlist)) {
                return;
            }

            List<CouponInfo> couponsDataList = NetworkManager.gson
                    .fromJson(couponlist, new CouponListTypeToken(this).getType());
            // Gson yields null for a JSON null literal; that also ends without touching the owner.
            if (couponsDataList == null) {
                return;
            }

            if (couponsDataList.size() > 0) {
                owner.showRedPoint();
            } else {
                owner.loadPopupState();
            }

        } catch (JSONException e) {
            // Only org.json errors are caught; Gson errors are not JSONException and propagate.
            e.printStackTrace();
        }

    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
