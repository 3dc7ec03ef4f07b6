/*
 * Fallback adapter with all-zero offsets, so getWindowSafeArea returns just the visible frame's
 * size.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;

public class OtherAdapter extends BaseAdapter {

    public OtherAdapter(Activity act) {
        super(act);
    }

    @Override
    public int[] getWindowOffset() {
        return new int[]{0, 0, 0, 0};
    }
}
