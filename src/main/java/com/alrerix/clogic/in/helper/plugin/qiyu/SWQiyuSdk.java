package com.alrerix.clogic.in.helper.plugin.qiyu;

import android.app.Activity;

/**
 * The customer-service plug-in (SWQiyuSdkImp, loaded by name through SWQiYuImpLoader).
 */
public interface SWQiyuSdk {

    /**
     * Turns the unread-message notification on after login and off on logout.
     */
    void toggleNotification(boolean open);

    /**
     * Opens the customer-service window; totalPay is the user's paid total ("0" when unknown).
     */
    void showCustomerServiceWindow(Activity activity, String totalPay);
}
