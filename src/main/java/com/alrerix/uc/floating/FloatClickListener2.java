/*
 * Dialog action listener reached through CloseClickListener. Clicking restores the age badge's
 * opacity. Cancelling hides the float through hideFloatAsync, using the activity held by that
 * listener's FloatAgeView.
 */
package com.alrerix.uc.floating;

import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;

class FloatClickListener2 extends CustomDialog2.ActionListener {
    final CloseClickListener owner;

    FloatClickListener2(CloseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.setAlpha(1);
    }

    @Override
    public void onCancel(View v) {
        FloatWindowManager.hideFloatAsync(this.owner.owner.activity);
    }
}
