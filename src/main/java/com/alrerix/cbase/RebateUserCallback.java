/*
 * Builds a RebateUser from a response in several passes. Gson parses the top level, then the
 * money-list string is parsed into typed entries. The bonus string is walked as a JSON array of
 * groups, each holding a type id, a type name and its own bonus-list string parsed with Gson. The
 * assembled lists are set on the RebateUser before the caller receives it, and any failure along
 * the way becomes onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.BonusAllList;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RebateUserCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateUserCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateUser对象
            RebateUser rebateUser = NetworkManager.gson.fromJson(data, RebateUser.class);
            //赋值allMoneyList，从moneylist
            Type moneyListType = new MoneyListToken(this).getType();
            // moneylist is itself a JSON string, so it needs a second Gson parse with the captured
            // list type.
            List<RebateUser.MoneyList> moneyLists = NetworkManager.gson.fromJson(rebateUser.getMoneylist(), moneyListType);
            rebateUser.setAllMoneyList(moneyLists);

            String bonusStr = rebateUser.getBonusalllist();
            // A bonus string that is not a JSON array throws, and the catch reports a failure
            // instead of a partial user.
            JSONArray array = new JSONArray(bonusStr);
            List<BonusAllList> bonusList = new ArrayList<>();
            for (int i = 0, n = array.length(); i < n; i++) {
                BonusAllList bonusAllList = new BonusAllList();
                // Each element must be a JSON object; any other element throws ClassCastException,
                // which the catch below handles.
                JSONObject object = (JSONObject) array.get(i);
                bonusAllList.setTypeid(object.optString("typeid"));
                bonusAllList.setTypename(object.optString("typename"));
                // optString returns an empty string when the key is missing.
                String bonuslistStr = object.optString("bonuslist");
                // For example, [{"typeid":"1","typename":"a","bonuslist":"[...]"}] yields one
                // BonusAllList whose entries come from parsing that inner string.
                Type bonusListType = new BonusListToken(this).getType();
                List<RebateUser.BonusList> bonusLists = NetworkManager.gson.fromJson(bonuslistStr, bonusListType);
                bonusAllList.setBonusAllLists(bonusLists);
                bonusList.add(bonusAllList);
            }

            // Set only after every group has parsed, so the list is either complete or the whole
            // call fails.
            rebateUser.setAllBonusList(bonusList);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(rebateUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (callback != null) {
            callback.onFail(sdk.getError(error));
        }
    }
}
