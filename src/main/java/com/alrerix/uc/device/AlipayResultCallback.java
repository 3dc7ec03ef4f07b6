/*
 * Takes the result code, pay result and status from the result activity's callback, builds one
 * object from them with cpclsiii.do__4, hands it to PayResultHandler.handleResult and then counts
 * down the shared latch.
 */
package com.alrerix.uc.device;

import com.alipay.sdk.app.AlipayResultActivity;

public class AlipayResultCallback implements AlipayResultActivity.cpclsaaa {
    public final PayResultHandler owner;
    public final java.util.concurrent.CountDownLatch latch;

    public AlipayResultCallback(PayResultHandler owner, java.util.concurrent.CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void do_(int resultCode, String payResult, String resultStatus) {
        com.alipay.sdk.app.cpclsiii alipayResult =
                com.alipay.sdk.app.cpclsiii.do__4(resultCode, payResult, resultStatus);
        PayResultHandler.handleResult(owner, alipayResult);
        // The latch is released only after handleResult returns.
        latch.countDown();
    }
}
