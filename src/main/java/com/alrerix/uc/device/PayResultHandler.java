/*
 * Result holder filled by payment callbacks through the two static setters and read by whoever
 * waits for those callbacks.
 */
package com.alrerix.uc.device;

import com.alipay.sdk.app.cpclsiii;

/**
 * Holds what the Alipay callbacks hand back: AlipayEntranceCallback the entrance status,
 * AlipayResultCallback the pay result. Each callback counts down its latch after this.
 */
public class PayResultHandler {

    /**
     * Volatile so a value written on the callback thread is seen by a reader on another thread.
     */
    public volatile String entranceStatus;
    /**
     * Holds the result object as handed back, with no conversion.
     */
    public volatile cpclsiii payResult;

    public static void handleEntrance(PayResultHandler handler, String resultStatus) {
        handler.entranceStatus = resultStatus;
    }

    public static void handleResult(PayResultHandler handler, cpclsiii result) {
        handler.payResult = result;
    }
}
