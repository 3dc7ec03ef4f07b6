/*
 * When run, sends a customer-service request for the activity and routes the reply to
 * QQGroupCallback, which reads the activity back from this runnable.
 */
package com.alrerix.clogic.in;

import android.app.Activity;

import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.service.CustomerServiceTask;

class CustomerServiceRunnable implements Runnable {

    final SdkDispatcher2 owner;
    final Activity activity;

    CustomerServiceRunnable(SdkDispatcher2 owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkManager.send(new CustomerServiceTask(activity), new QQGroupCallback(this), false);
    }
}
