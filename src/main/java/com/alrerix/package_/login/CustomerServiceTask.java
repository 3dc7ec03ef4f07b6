/*
 * Runnable that fires the customer-service request for its activity and routes the response to a
 * CustomerServiceCallback, which reads the activity back from this task.
 */
package com.alrerix.package_.login;

import android.app.Activity;

import com.alrerix.clogic.in.SdkDispatcher;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.kfu.KFuRequest;

public class CustomerServiceTask implements Runnable {
    public final SdkDispatcher dispatcher;
    public final Activity activity;

    public CustomerServiceTask(SdkDispatcher dispatcher, Activity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkExecutor.execute(new KFuRequest(this.activity), new CustomerServiceCallback(this), false);
    }
}
