/*
 * Dialog callbacks reached through SmallWindowCloseClickListener. Cancel removes the small window
 * for that listener's view's activity, and click restores the view's alpha that the listener set
 * to 0.
 */
package com.alrerix.package_.floatwindow;

import android.view.View;

import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;

public class SmallWindowDialogListener2 extends CustomDialog.ActionListener {

    public final SmallWindowCloseClickListener clickListener;

    public SmallWindowDialogListener2(SmallWindowCloseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(View view) {
        AgeTypeFloatingWindowManager.removeSmallWindow(this.clickListener.smallView.mAct);
    }

    @Override
    public void onClick(View view) {
        // Without this step the view would stay invisible after the dialog closes, because the
        // close click zeroed its alpha.
        this.clickListener.smallView.setAlpha(1.0f);
    }
}
