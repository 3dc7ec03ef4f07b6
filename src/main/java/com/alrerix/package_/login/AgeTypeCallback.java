/*
 * Reads the age type from a game-extends reply and caches it in RuntimeCacheHelper. For any
 * nonzero type it also shows the age-type floating window. RoleInfoCallback later reads the same
 * cached value when it decides whether to remove that window.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.gameextends.GameExtendsReturnData;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;
import com.alrerix.clogic.out.ICallback;

public class AgeTypeCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;

    public AgeTypeCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String ret) {
        GameExtendsReturnData gameExtendsReturnData = NetworkExecutor.gson.fromJson(ret, GameExtendsReturnData.class);
        if (gameExtendsReturnData != null) {
            String ageType = gameExtendsReturnData.getAgeType();
            // An empty or missing age type leaves the cached value unchanged and shows nothing.
            if (!TextUtils.isEmpty(ageType)){
                RuntimeCacheHelper.getInstance().setAgeType(ageType);
                // "0" is cached but opens no window; any other value, for example "1", opens the
                // small window on the stored activity.
                if (!"0".equals(ageType)){
                    AgeTypeFloatingWindowManager.createSmallWindow(activity);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the earlier cached age type stays.
     */
    @Override
    public void onNegative(Bundle bundle) {

    }
}
