/*
 * Listens for RealNameDialog2 closing. On close it calls checkAdultAndShow only if the session
 * marks the adult check as done; otherwise closing does nothing.
 */
package com.alrerix.clogic.in;

import android.app.Activity;

import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.util2.SessionManager;

class SdkStartTask extends RealNameDialog2.ActionAdapter {
    final AlreRix sdk;//外部类对象的引用
    final Activity activity;

    SdkStartTask(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // 关闭后检查账号的成年人信息
        if (SessionManager.getInstance().isAdultChecked()) {
            sdk.checkAdultAndShow(activity);
        }
    }
}
