/*
 * Forwards a status string from the entrance activity's callback to
 * PayResultHandler.handleEntrance, then counts down the shared latch.
 */
package com.alrerix.uc.device;

import com.alipay.sdk.app.APayEntranceActivity;

public class AlipayEntranceCallback implements APayEntranceActivity.cpclsaaa {
    public final PayResultHandler owner;
    public final java.util.concurrent.CountDownLatch latch;

    public AlipayEntranceCallback(PayResultHandler owner, java.util.concurrent.CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void a(String resultStatus) {
        PayResultHandler.handleEntrance(owner, resultStatus);
        // Counting down after the handler returns means the waiting thread is released only once
        // the status has been handled.
        latch.countDown();
    }
}
