/*
 * Runnable for an ad load that ran too long: it shows a fixed toast on the stored activity, writes
 * the same text to the debug log, then calls dismissLoading on the shared ad implementation.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;

import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.ToastUtils;

class LoadTimeoutRunnable implements Runnable {
    final SWTopOnAdImp topOnAdImp;
    final Activity activity;

    LoadTimeoutRunnable(SWTopOnAdImp topOnAdImp, Activity activity) {
        this.topOnAdImp = topOnAdImp;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity, "广告拉取超时");
        SdkLog.logDebug("广告拉取超时");
        topOnAdImp.dismissLoading();
    }
}
