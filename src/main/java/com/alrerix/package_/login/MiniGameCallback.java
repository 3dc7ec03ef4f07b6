/*
 * Turns the mini-game list response into a result for an SWCallback and may open the mini-game
 * screen. The response is parsed to MiniGameListReturnData. miniGameStatus decides success or
 * failure, while miniGameShow separately decides whether to store "openStatus" in shared
 * preferences and launch SWGameActivity for the stored role.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.opengame.MiniGameListReturnData;
import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWRoleEntity;

public class MiniGameCallback implements ICallback<String> {
    public final SdkDispatcher dispatcher;
    public final SWCallback callback;
    public final Activity activity;
    public final SWRoleEntity role;

    public MiniGameCallback(SdkDispatcher dispatcher, SWCallback callback
            , Activity activity, SWRoleEntity role) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onPositive(String result) {
        MiniGameListReturnData data = NetworkExecutor.gson.fromJson(result, MiniGameListReturnData.class);
        // Null data fails with the "1" message and returns before the show check. A request error
        // uses the "2" message, and a parsed status other than "1" uses the "3" message, so the
        // suffix tells the cases apart.
        if (data == null) {
            this.callback.onFail(new SWError(-1, "不开启小游戏1"));
            return;
        } else if ("1".equals(data.getMiniGameStatus())) {
            this.callback.onSuccess(new Bundle());
        } else {
            this.callback.onFail(new SWError(-1, "不开启小游戏3"));
        }
        // This is checked after either outcome; e.g. miniGameStatus "0" with miniGameShow "1"
        // reports failure and still launches the game screen.
        if ("1".equals(data.getMiniGameShow())) {
            // The preference is written before the activity starts.
            SharedPreferenceHelper.putBooleanValue(this.activity, "openStatus",true);
            SWGameActivity.startActivity(this.activity, this.role);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        this.callback.onFail(new SWError(-1, "不开启小游戏2"));
    }
}
