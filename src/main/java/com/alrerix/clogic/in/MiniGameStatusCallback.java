/*
 * Parses the server's mini-game reply with the shared Gson instance and checks two string flags
 * independently. miniGameStatus decides whether the SWCallback gets success or failure.
 * miniGameShow decides whether the "openStatus" preference is stored and SWGameActivity is started
 * for the role. A failed request reports failure.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.sdknet.opengame.MiniGameListData;
import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SpUtils;

class MiniGameStatusCallback implements ICallback<String> {

    final SdkDispatcher2 owner;
    final SWCallback callback;
    final Activity activity;
    final SWRoleEntity roleEntity;

    MiniGameStatusCallback(SdkDispatcher2 owner, SWCallback callback, Activity activity, SWRoleEntity roleEntity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
        this.roleEntity = roleEntity;
    }

    @Override
    public void onPositive(String response) {
        MiniGameListData miniGameListReturnData = NetworkManager.gson.fromJson(response, MiniGameListData.class);
        // Gson returns null for a null or empty response, which lands here.
        if (miniGameListReturnData == null) {
            Log.i("dev-test", "openGame: miniGameListReturnData == null");
            callback.onFail(new SWError(-1, "不开启小游戏1"));
            return;
        } else {
            Log.i("dev-test", "openGame: miniGameListReturnData.getMiniGameStatus() = " + miniGameListReturnData.getMiniGameStatus());
            // Only the exact string "1" counts as on; null or any other value, such as "0",
            // reports failure.
            if ("1".equals(miniGameListReturnData.getMiniGameStatus())) {
                callback.onSuccess(new Bundle());
            } else {
                callback.onFail(new SWError(-1, "不开启小游戏3"));
            }
            Log.i("dev-test", "openGame: miniGameListReturnData.getMiniGameShow() = " + miniGameListReturnData.getMiniGameShow());
            // Checked regardless of the status result, so the game can start even after onFail was
            // reported, e.g. status "0" with show "1".
            if ("1".equals(miniGameListReturnData.getMiniGameShow())) {
                //打开小游戏存储缓存
                SpUtils.putBoolean(activity, "openStatus", true);
                SWGameActivity.start(activity, roleEntity);
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        callback.onFail(new SWError(-1, "不开启小游戏2"));
    }
}
