/*
 * Runnable that asks the shared TopOn ad implementation to play an ad on the stored activity, and
 * shows a retry toast when playAdIfReady returns false.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

import com.alrerix.uc.util2.ToastUtils;

class PlayAdRunnable implements Runnable {
    final SWTopOnAdImp topOnAdImp;
    final Activity activity;

    PlayAdRunnable(SWTopOnAdImp topOnAdImp, Activity activity) {
        this.topOnAdImp = topOnAdImp;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!topOnAdImp.playAdIfReady(activity)) {
            ToastUtils.showToast(activity, "广告未能成功播放，请重试");
        }
    }
}
