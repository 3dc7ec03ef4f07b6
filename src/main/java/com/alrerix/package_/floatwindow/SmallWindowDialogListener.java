/*
 * Callbacks for the small window's confirmation dialog. Cancel removes the small window for the
 * view's activity, and click makes the view fully visible again.
 */
package com.alrerix.package_.floatwindow;

import android.view.View;

import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowManager;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView;

public class SmallWindowDialogListener extends CustomDialog.ActionListener {
    public final AgeTypeFloatingWindowSmallView smallView;

    public SmallWindowDialogListener(AgeTypeFloatingWindowSmallView view) {
       this.smallView = view;
    }

    @Override
    public void onCancel(View v) {
        // Removal is keyed by the activity held in the view's mAct, not by the view itself.
        AgeTypeFloatingWindowManager.removeSmallWindow(this.smallView.mAct);
    }

    @Override
    public void onClick(View v) {
        // Reverses any transparency applied before the dialog opened.
        this.smallView.setAlpha(1.0f);
    }
}
