package com.alrerix.clogic.in.task;

import android.view.View;

final class ShowRetryRunnable implements Runnable {

    final SWVideoActivity activity;

    ShowRetryRunnable(SWVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 显示重试
        activity.videoLayout.retryView.setVisibility(View.VISIBLE);
        //设置按钮的关联操作
        activity.videoLayout.retryView.setOnClickListener(new RetryClickListener(this));
    }
}
