/*
 * Parses the "giftlist" string of a reply with Gson into GiftInfo objects, using GiftListTypeToken
 * for the generic type. Entries lead to showRedPoint on the owner. A missing field, an empty list
 * or a null result calls refreshState instead. A JSONException is only logged, and a failed
 * request does nothing.
 */
package com.alrerix.uc.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.uc.gift.GiftInfo;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class GiftCallback implements ICallback<String> {

    final FloatIconView owner;

    GiftCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        String giftlist;
        try {
            giftlist = new JSONObject(response).optString("giftlist");

            // Unlike the coupon callback, an absent list still moves on to refreshState.
            if (TextUtils.isEmpty(giftlist)) {
                owner.refreshState();
                return;
            }

            List<GiftInfo> giftsDataList = NetworkManager.gson
                    .fromJson(giftlist, new GiftListTypeToken(this).getType());

            // A non-empty list shows the red point; an empty or null one calls refreshState.
            if (giftsDataList != null && giftsDataList.size() > 0) {
                owner.showRedPoint();
            } else {
                owner.refreshState();
            }

        } catch (JSONException e) {
            // Gson parse errors are not JSONException and propagate past this catch.
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
