/*
 * Posted to the UI thread by FloatManager.openCustomerService; it sends a CustomerServiceTask
 * through NetworkManager and hands the reply to CustomerServiceCallback, which uses this
 * runnable's activity.
 */
package com.alrerix.uc.floatview;

import android.app.Activity;

import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.service.CustomerServiceTask;

final class CustomerServiceRunnable implements Runnable {

    final Activity activity;

    CustomerServiceRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkManager.send(new CustomerServiceTask(activity), new CustomerServiceCallback(this), false);
    }
}
