/*
 * Builds a RebateUser from a JSON response and fills in two nested lists that arrive as strings.
 * The money list is decoded with Gson. The bonus array is walked with org.json: each entry's type
 * id and name are read directly, and its inner bonus list string is decoded with Gson. Any
 * exception reports getError(null); negative responses pass their Bundle to getError.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.BonusAllList;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RebateUserCallback implements ICallback<String> {
    public final RebateSdk sdk;
    public final SWCallback callback;


    public RebateUserCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String s) {
        try {
            RebateUser rebateUser = NetworkExecutor.gson.fromJson(s, RebateUser.class);
            // MoneyListType and BonusListType receive this callback, and only their getType() is
            // used here, to supply a generic Type to Gson.
            Type moneyType = new MoneyListType(this).getType();
            List moneyLists = NetworkExecutor.gson.fromJson(rebateUser.getMoneylist(),moneyType);
            rebateUser.setAllMoneyList(moneyLists);

            String bonusalllist = rebateUser.getBonusalllist();
            JSONArray bonuslistArray = new JSONArray(bonusalllist);
            List<BonusAllList> list = new ArrayList<BonusAllList>();
            for(int i=0,len = bonuslistArray.length(); i < len; i++){
                BonusAllList bonusAllList = new BonusAllList();
                // The cast throws if an element is not a JSON object; optString returns an empty
                // string for a missing key instead of throwing.
                JSONObject bonussList = (JSONObject) bonuslistArray.get(i);
                bonusAllList.setTypeid(bonussList.optString("typeid"));
                bonusAllList.setTypename(bonussList.optString("typename"));
                String bonuslist = bonussList.optString("bonuslist");
                Type bonusType = new BonusListType(this).getType();
                List bonussLists = NetworkExecutor.gson.fromJson(bonuslist,bonusType);
                bonusAllList.setBonusAllLists(bonussLists);
                list.add(bonusAllList);
            }
            rebateUser.setAllBonusList(list);
            if (callback != null) {
                callback.onSuccess(rebateUser);
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(sdk.getError(null));
        }
    }



    @Override
    public void onNegative(Bundle descriptions) {
        if (callback != null) {
            callback.onFail(sdk.getError(descriptions));
        }
    }
}
