/*
 * Dialog action listener for a FloatView. The click action restores full opacity. Cancel queues
 * hideFloatAsync for the owner's activity, which removes the float but keeps its layout params.
 */
package com.alrerix.uc.floating;

import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;

class FloatClickListener extends CustomDialog2.ActionListener {
    final FloatView owner;

    FloatClickListener(FloatView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setAlpha(1);
    }

    @Override
    public void onCancel(View v) {
        FloatWindowManager.hideFloatAsync(this.owner.activity);
    }
}
