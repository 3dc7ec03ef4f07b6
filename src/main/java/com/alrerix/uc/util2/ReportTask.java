/*
 * Sends one delayed payment report to the app-wide ad SDK, using the amount carried by its
 * ReportDelay2.
 */
package com.alrerix.uc.util2;

import com.alrerix.clogic.in.helper.marketad.ActionSDK;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.statusreport.ReportDelay2;

class ReportTask implements Runnable {
    ReportTask(OrderStatusCallback outer, ReportDelay2 reportDelay) {
        this.outer = outer;
        this.reportDelay = reportDelay;
    }

    final OrderStatusCallback outer;
    final ReportDelay2 reportDelay;
    @Override
    public void run() {
        String uploadToAdSDKPrice = reportDelay.getMoney();
        String adSdkName = MetaDataReader.getAdSdkName(SWApplication.context);
        // For this SDK the amount is cut at its first dot, so "12.50" is sent as "12"; the
        // fraction is dropped, not rounded.
        if ("SWTouTiaoActionSDK".equals(adSdkName)) {
            //需要处理格式
            if (uploadToAdSDKPrice.contains(".")) {
                uploadToAdSDKPrice = uploadToAdSDKPrice.substring(0, uploadToAdSDKPrice.indexOf("."));
            }
        }

        ActionSDK adSdk = SWApplication.commonAdApi;

        // When no ad SDK is set, the report is skipped.
        if (adSdk != null) {
            adSdk.payEvent(uploadToAdSDKPrice);
        }
    }
}
