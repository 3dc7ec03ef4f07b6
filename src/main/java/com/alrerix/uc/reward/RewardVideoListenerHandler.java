/*
 * Backs a dynamic proxy of the SDK's reward video listener, so TopOnRewardAd receives ad events
 * without compiling against the SDK. Each listener call is dispatched by method name. Load and
 * failure events go to onVideoLoaded and onVideoFailed. Play, click, close and reward events go to
 * adCallback and extraAdCallback, either of which may be null, and then close the loading dialog.
 * The placement id captured here is the caller's id, not the configured SDK id, so callbacks
 * report the id the game passed in.
 */
package com.alrerix.uc.reward;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class RewardVideoListenerHandler implements InvocationHandler {

    final TopOnRewardAd outer;
    final Activity activity;
    final String placementId;
    final String userId;

    RewardVideoListenerHandler(TopOnRewardAd outer, Activity activity, String placementId, String userId) {
        this.outer = outer;
        this.activity = activity;
        this.placementId = placementId;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Matching is by name alone; a name not listed below does nothing.
        String methodName = method.getName();

        if ("onRewardedVideoAdLoaded".equals(methodName)) {
            outer.onVideoLoaded(activity, placementId);
        } else if ("onRewardedVideoAdFailed".equals(methodName)) {
            // args[0] is the SDK error object, and its three getters are looked up on the AdError
            // class by name, with their results cast to String.
            Class<?> adErrorClz = Class.forName("com.anythink.core.api.AdError");
            Object adErrorArg = args[0];
            String fullErrorInfo = (String) adErrorClz.getMethod("getFullErrorInfo").invoke(adErrorArg);
            String code = (String) adErrorClz.getMethod("getCode").invoke(adErrorArg);
            String desc = (String) adErrorClz.getMethod("getDesc").invoke(adErrorArg);
            outer.onVideoFailed(activity, "onRewardedVideoAdFailed", code, desc, fullErrorInfo, placementId, userId);
        } else if ("onRewardedVideoAdPlayFailed".equals(methodName)) {
            Class<?> adErrorClz = Class.forName("com.anythink.core.api.AdError");
            Object adErrorArg = args[0];
            String fullErrorInfo = (String) adErrorClz.getMethod("getFullErrorInfo").invoke(adErrorArg);
            String code = (String) adErrorClz.getMethod("getCode").invoke(adErrorArg);
            String desc = (String) adErrorClz.getMethod("getDesc").invoke(adErrorArg);
            outer.onVideoFailed(activity, "onRewardedVideoAdPlayFailed", code, desc, fullErrorInfo, placementId, userId);
        } else if ("onRewardedVideoAdPlayStart".equals(methodName)) {
            Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayStart");
            if (outer.adCallback != null) {
                outer.adCallback.onAdPlayStart(placementId);
            }
            if (outer.extraAdCallback != null) {
                outer.extraAdCallback.onAdPlayStart(placementId);
            }
            // Every playback event closes the loading dialog, and that also clears the pending
            // timeout on the main handler.
            outer.dismissLoading();
        } else if ("onRewardedVideoAdPlayEnd".equals(methodName)) {
            Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayEnd");
            if (outer.adCallback != null) {
                outer.adCallback.onAdPlayEnd(placementId);
            }
            if (outer.extraAdCallback != null) {
                outer.extraAdCallback.onAdPlayEnd(placementId);
            }
            outer.dismissLoading();
        } else if ("onRewardedVideoAdClosed".equals(methodName)) {
            // The ad is dropped before the callbacks run, so a callback that calls playAd again
            // finds no ad and builds a new one, and the closed instance is not reused.
            outer.adInstance = null;
            outer.adClass = null;
            if (outer.adCallback != null) {
                outer.adCallback.onAdClosed(placementId);
            }
            if (outer.extraAdCallback != null) {
                outer.extraAdCallback.onAdClosed(placementId);
            }
            outer.dismissLoading();
        } else if ("onRewardedVideoAdPlayClicked".equals(methodName)) {
            Log.e("SWTaKuAdImp", "onRewardedVideoAdPlayClicked");
            if (outer.adCallback != null) {
                outer.adCallback.onAdClicked(placementId);
            }
            if (outer.extraAdCallback != null) {
                outer.extraAdCallback.onAdClicked(placementId);
            }
            outer.dismissLoading();
        } else if ("onReward".equals(methodName)) {
            // As with the other events, adCallback is notified first and then extraAdCallback.
            Log.e("SWTaKuAdImp", "onReward");
            if (outer.adCallback != null) {
                outer.adCallback.onAdReward(placementId);
            }
            if (outer.extraAdCallback != null) {
                outer.extraAdCallback.onAdReward(placementId);
            }
            outer.dismissLoading();
        }
        // Null is returned for every event.
        return null;
    }
}
