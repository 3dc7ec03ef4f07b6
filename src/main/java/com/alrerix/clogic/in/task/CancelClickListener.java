package com.alrerix.clogic.in.task;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SWPxxActivity activity;

    CancelClickListener(SWPxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelPay();
    }
}
