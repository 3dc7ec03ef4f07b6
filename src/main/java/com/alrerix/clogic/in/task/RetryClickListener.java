package com.alrerix.clogic.in.task;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final ShowRetryRunnable owner;

    RetryClickListener(ShowRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.videoLayout.loadingView.setVisibility(View.GONE);
        owner.activity.finishVideo();
    }
}
