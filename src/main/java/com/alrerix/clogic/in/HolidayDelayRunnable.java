/*
 * Runnable that HolidayStatusCallback posts with a delay. It adds the float view to that
 * callback's activity, which it reaches through the stored outer callback.
 */
package com.alrerix.clogic.in;

import com.alrerix.uc.floatview.FloatManager;

class HolidayDelayRunnable implements Runnable {

    final HolidayStatusCallback outer;

    HolidayDelayRunnable(HolidayStatusCallback holidayStatusCallback) {
        this.outer = holidayStatusCallback;
    }

    @Override
    public void run() {
        FloatManager.addFloatView(outer.activity);
    }

}
