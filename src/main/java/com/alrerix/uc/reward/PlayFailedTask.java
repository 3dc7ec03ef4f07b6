/*
 * Posted two seconds after a loaded ad failed to show; it retries tryShowAd once and shows a retry
 * toast if the ad is still not shown.
 */
package com.alrerix.uc.reward;

import android.app.Activity;

import com.alrerix.uc.util2.ToastUtils;

class PlayFailedTask implements Runnable{
    final TopOnRewardAd outer;
    final Activity activity;

    PlayFailedTask(TopOnRewardAd outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!outer.tryShowAd(activity)) {
            ToastUtils.showToast(activity, "广告未能成功播放，请重试");
        }
    }
}
