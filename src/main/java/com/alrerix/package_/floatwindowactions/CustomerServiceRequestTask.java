/*
 * Runnable that, when run, sends a KFuRequest for the held activity through NetworkExecutor. The
 * reply goes to a CustomerServiceCallback, which reads this task's activity field to show toasts
 * and start intents.
 */
package com.alrerix.package_.floatwindowactions;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.kfu.KFuRequest;

public final class CustomerServiceRequestTask implements Runnable {

    public final Activity activity;

    public CustomerServiceRequestTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkExecutor.execute(new KFuRequest(activity), new CustomerServiceCallback(this), false);
    }
}
