/*
 * Relays the ad callbacks it overrides to SdkNetActivity.sendAdCallbackToJs, which hands each one
 * to the page's JavaScript as an event name, a flag string and the placement id. Reward, play end
 * and loaded pass "1"; the other four events pass "0".
 */
package com.alrerix.clogic.in.sdknet;

import com.alrerix.clogic.out.AdCallbackAdapter;

/**
 * 将广告回调事件转交给{@link SdkNetActivity}回调给前端js代码
 *
 */
class AdEventForwarder extends AdCallbackAdapter {
    final SdkNetActivity activity;
    AdEventForwarder(SdkNetActivity activity){this.activity = activity;}

    @Override
    public void onAdReward(String placementId) {
        activity.sendAdCallbackToJs("onAdReward", "1", placementId);
    }

    @Override
    public void onAdFailed(String placementId, String errMsg) {
        // Only the placement id is passed on; errMsg is not sent to the page.
        activity.sendAdCallbackToJs("onAdFailed", "0", placementId);
    }

    @Override
    public void onAdPlayStart(String placementId) {
        activity.sendAdCallbackToJs("onAdPlayStart", "0", placementId);
    }

    @Override
    public void onAdPlayEnd(String placementId) {
        activity.sendAdCallbackToJs("onAdPlayEnd", "1", placementId);
    }

    @Override
    public void onAdClosed(String placementId) {
        activity.sendAdCallbackToJs("onAdClosed", "0", placementId);
    }

    @Override
    public void onAdClicked(String placementId) {
        activity.sendAdCallbackToJs("onAdClicked", "0", placementId);
    }

    @Override
    public void onAdLoaded(String placementId) {
        activity.sendAdCallbackToJs("onAdLoaded", "1", placementId);
    }


}
