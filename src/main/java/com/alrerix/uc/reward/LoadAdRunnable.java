/*
 * Carries the arguments of a deferred loadAd call so loadAdOnUiThread can post it through
 * runOnUiThread when it runs off the main thread; run forwards them unchanged to the owning
 * TopOnRewardAd.
 */
package com.alrerix.uc.reward;

import android.app.Activity;

class LoadAdRunnable implements Runnable{
    final TopOnRewardAd outer;
    final Activity activity;
    final String realPlacementId;
    final String placementId;

    LoadAdRunnable(TopOnRewardAd outer, Activity activity, String realPlacementId, String placementId) {
        this.outer = outer;
        this.activity = activity;
        this.realPlacementId = realPlacementId;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        outer.loadAd(activity, realPlacementId, placementId);
    }
}
