/*
 * Answers both SWQiyuSdk calls with a debug log line and nothing else. The activity and totalPay
 * are ignored.
 */
package com.alrerix.clogic.in.helper.plugin.qiyu;

import android.app.Activity;
import android.util.Log;

/**
 * 空实现：空实现基于保底作用
 */
public class SWQiyuEmptyImp implements SWQiyuSdk {
    private static final String TAG = "SWQiyuEmptyImp";

    @Override
    public void toggleNotification(boolean open) {
        Log.d(TAG, "toggleNotification " + open);
    }

    @Override
    public void showCustomerServiceWindow(Activity activity, String totalPay) {
        Log.d(TAG, "showCustomerServiceWindow ");
    }
}
