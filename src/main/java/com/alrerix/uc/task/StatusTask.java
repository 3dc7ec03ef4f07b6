package com.alrerix.uc.task;

import android.content.Context;
import android.text.TextUtils;

public final class StatusTask implements Runnable {
    public final String key;
    public final Context context;

    public StatusTask(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public void run() {
        // Send the given entry first, then up to four pending ones until one is missing or fails.
        if (!TextUtils.isEmpty(this.key) && !ReportQueue.Sender.send(this.context, this.key)) {
            return;
        }

        // At most four queued entries per run, so one run makes at most five send calls.
        for (int i = 0; i < 4; ++i) {
            String useDeviceId = ReportQueue.Store.poll(this.context);
            if (TextUtils.isEmpty(useDeviceId) || !ReportQueue.Sender.send(this.context, useDeviceId)) {
                break;
            }
        }
    }
}
