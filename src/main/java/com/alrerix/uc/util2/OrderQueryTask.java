/*
 * Runnable posted by PendingOrderCallback that, when it runs, asks the SessionManager to query one
 * order's status with the retry flag false.
 */
package com.alrerix.uc.util2;

class OrderQueryTask implements Runnable {
    OrderQueryTask(PendingOrderCallback outer, String orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    final PendingOrderCallback outer;
    final String orderId;
    @Override
    public void run() {
        outer.outer.queryOrderStatus(orderId, false);
    }
}
