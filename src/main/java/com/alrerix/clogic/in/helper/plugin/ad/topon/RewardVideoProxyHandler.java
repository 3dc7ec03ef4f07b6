/*
 * Dynamic-proxy handler standing in for the TopOn ATRewardVideoListener interface, which is
 * reachable only by reflection. Each listener call is dispatched by method name. Load success and
 * both kinds of failure go to SWTopOnAdImp's videoLoaded and videoFailed. Play start, end, close,
 * click and reward go to both adCallback and sdkNetAdCallback, each only if non-null, and then
 * close the loading dialog. The activity, logical placement id and user id are fixed when the
 * handler is built for one ad object.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class RewardVideoProxyHandler implements InvocationHandler {
    final Activity activity;
    final String placementId;
    final String userId;
    final SWTopOnAdImp topOnAdImp;

    RewardVideoProxyHandler(SWTopOnAdImp topOnAdImp, Activity activity, String placementId, String userId) {
        this.topOnAdImp = topOnAdImp;
        this.activity = activity;
        this.placementId = placementId;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Callbacks are handled only for their side effects, and null is returned for every method
        // name, matched or not.
        Object result = null;
        String name = method.getName();
        if ("onRewardedVideoAdLoaded".equals(name)) {
            topOnAdImp.videoLoaded(activity, placementId);
        } else if ("onRewardedVideoAdFailed".equals(name)) {
            // The AdError type is reached by name. args[0] is the SDK's error object, and the
            // code, description and full error text are read from it as Strings.
            Class adErrorClass = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClass.getMethod("getFullErrorInfo").invoke(adError);
            String code = (String) adErrorClass.getMethod("getCode").invoke(adError);
            String desc = (String) adErrorClass.getMethod("getDesc").invoke(adError);
            topOnAdImp.videoFailed(activity, name, code, desc, fullErrorInfo, placementId, userId);
        } else if ("onRewardedVideoAdPlayFailed".equals(name)) {
            Class adErrorClass = Class.forName("com.anythink.core.api.AdError");
            Object adError = args[0];
            String fullErrorInfo = (String) adErrorClass.getMethod("getFullErrorInfo").invoke(adError);
            String code = (String) adErrorClass.getMethod("getCode").invoke(adError);
            String desc = (String) adErrorClass.getMethod("getDesc").invoke(adError);
            topOnAdImp.videoFailed(activity, name, code, desc, fullErrorInfo, placementId, userId);
        } else if ("onRewardedVideoAdPlayStart".equals(name)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayStart");
            if (topOnAdImp.adCallback != null) {
                topOnAdImp.adCallback.onAdPlayStart(placementId);
            }
            if (topOnAdImp.sdkNetAdCallback != null) {
                topOnAdImp.sdkNetAdCallback.onAdPlayStart(placementId);
            }
            // dismissLoading does nothing once the dialog is gone, so every event branch can call
            // it.
            topOnAdImp.dismissLoading();
        } else if ("onRewardedVideoAdPlayEnd".equals(name)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayEnd");
            if (topOnAdImp.adCallback != null) {
                topOnAdImp.adCallback.onAdPlayEnd(placementId);
            }
            if (topOnAdImp.sdkNetAdCallback != null) {
                topOnAdImp.sdkNetAdCallback.onAdPlayEnd(placementId);
            }
            topOnAdImp.dismissLoading();
        } else if ("onRewardedVideoAdClosed".equals(name)) {
            // Clearing both fields makes the next toLoadAndPlay build a fresh ad object and
            // listener instead of reloading this one. Until then, playAdIfReady returns false.
            topOnAdImp.rewardVideoAd = null;
            topOnAdImp.rewardVideoAdClz = null;
            if (topOnAdImp.adCallback != null) {
                topOnAdImp.adCallback.onAdClosed(placementId);
            }
            if (topOnAdImp.sdkNetAdCallback != null) {
                topOnAdImp.sdkNetAdCallback.onAdClosed(placementId);
            }
            topOnAdImp.dismissLoading();
        } else if ("onRewardedVideoAdPlayClicked".equals(name)) {
            Log.e("SWTopOnAdImp", "onRewardedVideoAdPlayClicked");
            if (topOnAdImp.adCallback != null) {
                topOnAdImp.adCallback.onAdClicked(placementId);
            }
            if (topOnAdImp.sdkNetAdCallback != null) {
                topOnAdImp.sdkNetAdCallback.onAdClicked(placementId);
            }
            topOnAdImp.dismissLoading();
        } else if ("onReward".equals(name)) {
            Log.e("SWTopOnAdImp", "onReward");
            if (topOnAdImp.adCallback != null) {
                topOnAdImp.adCallback.onAdReward(placementId);
            }
            if (topOnAdImp.sdkNetAdCallback != null) {
                topOnAdImp.sdkNetAdCallback.onAdReward(placementId);
            }
            topOnAdImp.dismissLoading();
        }
        return result;
    }
}
