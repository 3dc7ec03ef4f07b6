/*
 * Runnable that repeats one order's status query through the session, this time with autoRetry
 * true.
 */
package com.alrerix.uc.util2;

class RetryPollTask implements Runnable {
    RetryPollTask(OrderStatusCallback outer) {
        this.outer = outer;
    }

    final OrderStatusCallback outer;

    @Override
    public void run() {
        outer.owner.queryOrderStatus(outer.orderId, true);
    }
}
