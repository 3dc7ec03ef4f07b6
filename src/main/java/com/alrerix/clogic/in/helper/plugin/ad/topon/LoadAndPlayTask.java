/*
 * Runnable carrying the arguments of one load request, so SWTopOnAdImp.loadAd can hand
 * toLoadAndPlay to the UI thread through runOnUiThread.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

class LoadAndPlayTask implements Runnable {
    final Activity activity;
    final String topOnPlacementId;
    final String placementId;
    final SWTopOnAdImp topOnAdImp;

    LoadAndPlayTask(SWTopOnAdImp topOnAdImp, Activity activity, String topOnPlacementId, String placementId) {
        this.topOnAdImp = topOnAdImp;
        this.activity = activity;
        this.topOnPlacementId = topOnPlacementId;
        this.placementId = placementId;
    }

    public void run() {
        topOnAdImp.toLoadAndPlay(activity, topOnPlacementId, placementId);
    }
}
