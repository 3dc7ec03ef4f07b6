package com.alrerix.clogic.in.task;

import android.content.Intent;
import android.net.Uri;

import com.alrerix.uc.util2.ToastUtils;

final class OpenUrlRunnable implements Runnable {
    final SWPxxActivity activity;
    final String url;
    final String message;

    OpenUrlRunnable(SWPxxActivity activity, String url, String message) {
        this.activity = activity;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.showToast(activity, message);
        }
    }
}
