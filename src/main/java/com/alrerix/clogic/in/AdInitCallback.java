/*
 * Parses the advert-parameter reply with the shared Gson instance. When the reply allows it, the
 * callback initialises the ad API on the SDK's activity and stores the parsed advert parameter
 * list in the session. Failure is ignored.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.plugin.ad.AdApiLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.advparams.AdvParamResponse;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;

/**
 * 内部类：广告参数初始化回调
 * 说明：广告参数接口执行成功，解析数据并初始化广告
 */
class AdInitCallback implements ICallback<String> {
    final AlreRix sdk;

    AdInitCallback(AlreRix sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onPositive(String result) {
        // 解析返回的json串
        AdvParamResponse advParamsResponse = NetworkManager.gson.fromJson(result, AdvParamResponse.class);
        if (advParamsResponse != null) {
            // 获取广告参数: appId和appKey
            String appId = advParamsResponse.getAppId();
            String appKey = advParamsResponse.getAppKey();
            String type2 = advParamsResponse.getType2();
            // All three checks must pass. type2 must be exactly "1", and both appId and appKey
            // must be non-empty. For example, type2 "0" with valid keys skips both the ad init and
            // the saving of the parameter list.
            if ("1".equals(type2)
                    && !TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(appKey)) {
                // 初始化广告
                AdApiLoader.getAdApi().init(sdk.activity, appId, appKey);
                // 保存广告参数列表
                SessionManager.getInstance().setAdvParams(advParamsResponse.parseAdvParams());
            }
        }
    }

    /**
     * On failure the ad API is not initialised and no advert parameters are stored in the session.
     */
    @Override
    public void onNegative(Bundle error) {

    }
}
