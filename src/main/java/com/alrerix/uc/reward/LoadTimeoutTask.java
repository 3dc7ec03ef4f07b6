/*
 * Posted on the main handler 30 seconds after a load starts, and dropped if dismissLoading clears
 * that handler first. When it fires, it shows a timeout toast, logs it and closes the loading
 * dialog.
 */
package com.alrerix.uc.reward;

import android.app.Activity;

import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.ToastUtils;

class LoadTimeoutTask implements  Runnable{

    final TopOnRewardAd outer;

    final Activity activity;

    LoadTimeoutTask(TopOnRewardAd outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity, "广告拉取超时");
        SdkLog.logDebug("广告拉取超时");
        outer.dismissLoading();
    }
}
