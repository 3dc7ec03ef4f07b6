/*
 * Supplies four zero notch insets, so the safe area equals the visible frame size.
 */
package com.alrerix.uc.notch;

import android.app.Activity;

public class DefaultNotchHelper extends BaseNotchHelper {

    public DefaultNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        return new int[]{0, 0, 0, 0};
    }

}
